/*
 * Holds the views of the jobs fragment layout: the app bar, coordinator layout, estimate list, fab
 * and its hint text, the included contractor popup binding and the toolbar. The protected
 * constructor fixes each field once and registers the popup as a contained binding. All static
 * inflate and bind overloads end in ViewDataBinding.inflateInternal or the protected bind helper
 * with R.layout.fragment_jobs, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caldanor.estimateon.R;

public abstract class FragmentJobsBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  /**
   * Exposed as a field even though it is the layout's root view.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView estimateList;

  public final FloatingActionButton fab;

  public final TextView fabHint;

  /**
   * Binding of the included contractor popup layout; the popup's views are reached through it, not
   * through this class.
   */
  public final ContractorPopupBinding popup;

  public final Toolbar toolbar;

  protected FragmentJobsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, RecyclerView estimateList,
      FloatingActionButton fab, TextView fabHint, ContractorPopupBinding popup, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.estimateList = estimateList;
    this.fab = fab;
    this.fabHint = fabHint;
    this.popup = popup;
    // Makes this binding the container of the popup binding, so the popup's rebind requests go
    // through this binding.
    setContainedBinding(this.popup);
    this.toolbar = toolbar;
  }

  public static FragmentJobsBinding inflate(LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, the same value the deprecated overloads take explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root only supplies layout parameters unless attachToRoot is true, in which case the
   * inflated view is added to it.
   */
  public static FragmentJobsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJobsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates a fresh view tree and creates its binding in one call.
    return ViewDataBinding.<FragmentJobsBinding>inflateInternal(inflater, R.layout.fragment_jobs, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentJobsBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the view comes back detached and the layout_ attributes on its top
    // element are ignored.
    return ViewDataBinding.<FragmentJobsBinding>inflateInternal(inflater, R.layout.fragment_jobs, null, false, component);
  }

  /**
   * For a view already inflated from fragment_jobs, such as a fragment's existing view.
   */
  public static FragmentJobsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJobsBinding bind(View view, Object component) {
    // The base helper is typed as ViewDataBinding, hence the cast.
    return (FragmentJobsBinding)bind(component, view, R.layout.fragment_jobs);
  }
}
