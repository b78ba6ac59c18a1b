/*
 * Declares the typed view holder for the project list item layout, with three views that have ids
 * plus two bindable variables, a click listener and a ProjectType. The abstract setters are filled
 * in by a subclass that updates the views. The static inflate and bind overloads build an instance
 * through ViewDataBinding, either by inflating R.layout.project_list_item or by binding a view
 * that already exists. The getters return whatever the subclass setters last stored in the
 * protected fields.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.ProjectType;

public abstract class ProjectListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView projectTypeDescription;

  @NonNull
  public final ImageView projectTypeImage;

  @NonNull
  public final TextView projectTypeTitle;

  /**
   * Holds the listener last passed to setClickListener; the subclass writes it and
   * getClickListener reads it.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Holds the ProjectType last passed to setProject; it may be null.
   */
  protected ProjectType mProject;

  /**
   * Receives the three views already resolved by the caller and keeps them in final fields, so
   * they stay fixed for the life of the binding.
   */
  protected ProjectListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView projectTypeDescription, ImageView projectTypeImage, TextView projectTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.projectTypeDescription = projectTypeDescription;
    this.projectTypeImage = projectTypeImage;
    this.projectTypeTitle = projectTypeTitle;
  }

  /**
   * Implementations must store the listener in mClickListener so that getClickListener can return
   * it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setProject(@Nullable ProjectType project);

  @Nullable
  public ProjectType getProject() {
    return mProject;
  }

  @NonNull
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Every non-deprecated overload passes DataBindingUtil.getDefaultComponent() to its deprecated twin as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.project_list_item under root, attaching it when attachToRoot is true, and
   * casts the result to this type.
   */
  @NonNull
  @Deprecated
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProjectListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.project_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root is not attached to anything.
   */
  @NonNull
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must add the returned root view to
   * a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ProjectListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.project_list_item, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static ProjectListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProjectListItemBinding)ViewDataBinding.bind(component, view, R.layout.project_list_item);
  }
}
