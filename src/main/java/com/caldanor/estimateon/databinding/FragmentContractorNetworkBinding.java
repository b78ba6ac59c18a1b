/*
 * Holds the views of the contractor network fragment layout: the included content binding, the
 * floating action button and the toolbar, each fixed once by the protected constructor. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or the protected bind helper
 * with R.layout.fragment_contractor_network, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caldanor.estimateon.R;

public abstract class FragmentContractorNetworkBinding extends ViewDataBinding {

  /**
   * Binding object of the included content layout rather than a view, so its own views are reached
   * through it.
   */
  public final ContentContractorNetworkBinding contractorContent;

  public final FloatingActionButton fab;

  public final Toolbar toolbar;

  protected FragmentContractorNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentContractorNetworkBinding contractorContent, FloatingActionButton fab, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractorContent = contractorContent;
    // Registers the included binding as contained in this one, so its rebind requests are routed
    // through this binding instead of being scheduled separately.
    setContainedBinding(this.contractorContent);
    this.fab = fab;
    this.toolbar = toolbar;
  }

  public static FragmentContractorNetworkBinding inflate(LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, so this behaves like the deprecated overload called with
    // that value.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the root only supplies layout parameters, and the returned view is
   * left unattached.
   */
  public static FragmentContractorNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContractorNetworkBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentContractorNetworkBinding>inflateInternal(inflater, R.layout.fragment_contractor_network, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentContractorNetworkBinding inflate(LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false leaves the view without a parent, so layout_ attributes
    // on the layout's top element are not applied.
    return ViewDataBinding.<FragmentContractorNetworkBinding>inflateInternal(inflater, R.layout.fragment_contractor_network, null, false, component);
  }

  public static FragmentContractorNetworkBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContractorNetworkBinding bind(View view, Object component) {
    // The base helper returns a plain ViewDataBinding, hence the cast; it wraps an already
    // inflated view of this layout instead of inflating a new one.
    return (FragmentContractorNetworkBinding)bind(component, view, R.layout.fragment_contractor_network);
  }
}
