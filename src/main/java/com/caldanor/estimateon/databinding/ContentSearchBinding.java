/*
 * Exposes the heading, the message text and the RecyclerView of content_search as public final
 * fields. It also provides the static factories that inflate that layout or bind an existing view
 * of it. Overloads without a component supply DataBindingUtil's default component and delegate to
 * deprecated overloads that call inflateInternal or bind with the content_search layout id.
 * ActivitySearchBinding holds an instance of this binding for the copy included in
 * activity_search.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.estimateon.R;

/**
 * Binding for content_search: a heading, the no-results text and the list of history or results.
 * It declares no variables.
 */
public abstract class ContentSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final TextView textView;

  /**
   * Parameters come in alphabetical order of field name. The two TextViews share a type, so if the
   * subclass swapped them, the code would still compile.
   */
  protected ContentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView searchTitle, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchTitle = searchTitle;
    this.textView = textView;
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and when attachToRoot is true it also receives the
    // view.
    return ViewDataBinding.<ContentSearchBinding>inflateInternal(inflater, R.layout.content_search, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentSearchBinding>inflateInternal(inflater, R.layout.content_search, null, false, component);
  }

  public static ContentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from content_search.
    return (ContentSearchBinding)bind(component, view, R.layout.content_search);
  }
}
