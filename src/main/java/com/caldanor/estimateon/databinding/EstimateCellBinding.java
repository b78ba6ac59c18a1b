/*
 * Holds the five views of the estimate summary cell and three bindable values: the priced
 * estimate, an action-mode flag and a click listener. Static inflate and bind methods create an
 * instance for the estimate_cell layout or attach one to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones. Concrete subclasses implement the setters, and the getters return the last value set.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.EstimateModelPricedV1;

/**
 * The base class for estimate summary cells
 */
public abstract class EstimateCellBinding extends ViewDataBinding {
  /**
   * Non-null view references, filled once by the constructor from the inflated layout and never
   * reassigned.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialCardView estimateCell;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final TextView priceRange;

  /**
   * Null until setEstimate is called; getEstimate returns it unchanged.
   */
  @Bindable
  protected EstimateModelPricedV1 mEstimate;

  @Bindable
  protected boolean mIsActionMode;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Stores the views as given; the subclass's constructor must pass views taken from an
   * estimate_cell layout.
   */
  protected EstimateCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, TextView description, MaterialCardView estimateCell, TextView jobName,
      TextView priceRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.description = description;
    this.estimateCell = estimateCell;
    this.jobName = jobName;
    this.priceRange = priceRange;
  }

  public abstract void setEstimate(@Nullable EstimateModelPricedV1 estimate);

  @Nullable
  public EstimateModelPricedV1 getEstimate() {
    return mEstimate;
  }

  public abstract void setIsActionMode(boolean isActionMode);

  public boolean getIsActionMode() {
    return mIsActionMode;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static EstimateCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EstimateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EstimateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.estimate_cell and returns its binding; with attachToRoot
    // true the new view is also added to root.
    return ViewDataBinding.<EstimateCellBinding>inflateInternal(inflater, R.layout.estimate_cell, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EstimateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EstimateCellBinding>inflateInternal(inflater, R.layout.estimate_cell, null, false, component);
  }

  @NonNull
  public static EstimateCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EstimateCellBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a ViewDataBinding for the layout id; the cast requires the view to come from
    // estimate_cell.
    return (EstimateCellBinding)bind(component, view, R.layout.estimate_cell);
  }
}
