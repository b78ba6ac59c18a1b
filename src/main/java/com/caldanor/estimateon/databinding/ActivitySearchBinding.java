/*
 * Holds the views of activity_search as public final fields and provides the static inflate and
 * bind factories for that layout. Overloads without a component pass DataBindingUtil's default
 * component on to deprecated overloads. Those call inflateInternal or bind with the
 * activity_search layout id. The included content_search binding is stored as a field and linked
 * as a contained binding, so its rebinds pass through this one.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.caldanor.estimateon.R;

/**
 * Binding for activity_search: the job search field, its progress bar and the included result
 * list. It declares no variables.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ContentSearchBinding contentSearch;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SearchView jobSearch;

  @NonNull
  public final ProgressBar progressBarSearch;

  /**
   * Parameters follow the field names in alphabetical order, and the subclass must supply its
   * mapped views in that same order.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentSearchBinding contentSearch, FragmentContainerView fragmentContainer,
      SearchView jobSearch, ProgressBar progressBarSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSearch = contentSearch;
    setContainedBinding(this.contentSearch);
    this.fragmentContainer = fragmentContainer;
    this.jobSearch = jobSearch;
    this.progressBarSearch = progressBarSearch;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout parameters, and when attachToRoot is true the new view is also added
    // to it.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
