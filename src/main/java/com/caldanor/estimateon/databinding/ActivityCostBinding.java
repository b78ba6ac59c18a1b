/*
 * Abstract binding for activity_cost: it holds the root CoordinatorLayout, the Toolbar and the
 * nested ContentCostBinding for the included content_cost layout, plus a CostViewModel variable
 * that subclasses set through setCost. The inflate and bind overloads reach ViewDataBinding with
 * this layout id, taking DataBindingUtil's default component when none is given.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.viewModels.CostViewModel;

public abstract class ActivityCostBinding extends ViewDataBinding {
  @NonNull
  public final ContentCostBinding contentCost;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Last CostViewModel given to setCost; null until set, and returned as is by getCost.
   */
  protected CostViewModel mCost;

  protected ActivityCostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentCostBinding contentCost, CoordinatorLayout coordinatorLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCost = contentCost;
    // Linking the included binding to this one routes rebind requests from the inner binding
    // through this outer binding.
    setContainedBinding(this.contentCost);
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  /**
   * In the implementation, setting the model also registers it for change notices and schedules a
   * rebind.
   */
  public abstract void setCost(@Nullable CostViewModel cost);

  @Nullable
  public CostViewModel getCost() {
    return mCost;
  }

  @NonNull
  public static ActivityCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCostBinding>inflateInternal(inflater, R.layout.activity_cost, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the root returns detached.
    return ViewDataBinding.<ActivityCostBinding>inflateInternal(inflater, R.layout.activity_cost, null, false, component);
  }

  public static ActivityCostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCostBinding)bind(component, view, R.layout.activity_cost);
  }
}
