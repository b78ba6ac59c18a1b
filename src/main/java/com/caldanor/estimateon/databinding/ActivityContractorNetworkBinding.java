/*
 * Abstract binding for activity_contractor_network, exposing the FragmentContainerView inside it.
 * Every inflate and bind path resolves to ViewDataBinding with this layout id, using
 * DataBindingUtil's default component when none is passed.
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

public abstract class ActivityContractorNetworkBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected ActivityContractorNetworkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityContractorNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params and, when attachToRoot is true, also receives the inflated
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractorNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is handed unchanged to the base class, which creates the
    // concrete binding.
    return ViewDataBinding.<ActivityContractorNetworkBinding>inflateInternal(inflater, R.layout.activity_contractor_network, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContractorNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractorNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent the root gets no parent layout params.
    return ViewDataBinding.<ActivityContractorNetworkBinding>inflateInternal(inflater, R.layout.activity_contractor_network, null, false, component);
  }

  public static ActivityContractorNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContractorNetworkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from activity_contractor_network, since the lookup is
    // keyed by that layout id.
    return (ActivityContractorNetworkBinding)bind(component, view, R.layout.activity_contractor_network);
  }
}
