/*
 * Abstract binding for the activity_contractor layout, exposing its single FragmentContainerView.
 * The inflate and bind overloads without a component argument fill in DataBindingUtil's default
 * component, and every path passes this layout id to ViewDataBinding, which builds the concrete
 * binding object.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;

import com.caldanor.estimateon.R;

public abstract class ActivityContractorBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContractorRequest;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the container view
   * is kept as a final public field for direct access.
   */
  protected ActivityContractorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContractorRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContractorRequest = fragmentContractorRequest;
  }

  @NonNull
  public static ActivityContractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContractorBinding>inflateInternal(inflater, R.layout.activity_contractor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContractorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the root comes back detached and without parent layout params.
    return ViewDataBinding.<ActivityContractorBinding>inflateInternal(inflater, R.layout.activity_contractor, null, false, component);
  }

  public static ActivityContractorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContractorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_contractor, since the base
    // lookup is keyed by that layout id.
    return (ActivityContractorBinding)bind(component, view, R.layout.activity_contractor);
  }
}
