/*
 * Holds the RecyclerView of the project type dialog as a field and declares no variables. Every
 * inflate overload ends in inflateInternal with the dialog_project_type layout, passing
 * DataBindingUtil's default component unless one is given. bind wraps a view already inflated from
 * that layout.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.estimateon.R;

/**
 * Binding for dialog_project_type, the list of project types in the dialog of the address
 * search. It declares no variables.
 */
public abstract class DialogProjectTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView projectTypeList;

  /**
   * The subclass passes the list it found in the inflated layout, so the field is set before the
   * binding is returned.
   */
  protected DialogProjectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView projectTypeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.projectTypeList = projectTypeList;
  }

  @NonNull
  public static DialogProjectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProjectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must place the returned root itself.
    return ViewDataBinding.<DialogProjectTypeBinding>inflateInternal(inflater, R.layout.dialog_project_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProjectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProjectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from one and stays
    // unattached.
    return ViewDataBinding.<DialogProjectTypeBinding>inflateInternal(inflater, R.layout.dialog_project_type, null, false, component);
  }

  public static DialogProjectTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProjectTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_project_type.
    return (DialogProjectTypeBinding)bind(component, view, R.layout.dialog_project_type);
  }
}
