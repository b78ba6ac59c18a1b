/*
 * Holds the popup layout's root and OK button as fields and has no variables to bind. The inflate
 * overloads without a component pass DataBindingUtil's default one and end in inflateInternal with
 * the contractor_popup layout. bind wraps a view already inflated from that layout.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;

/**
 * Binding for contractor_popup, the explainer of the contractor feature shown over the jobs list
 * until its OK button is pressed. It declares no variables.
 */
public abstract class ContractorPopupBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout newFeatureLayout;

  @NonNull
  public final Button okButton;

  /**
   * The subclass passes the views it found in the inflated layout, so both fields are set before
   * the binding is returned.
   */
  protected ContractorPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout newFeatureLayout, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newFeatureLayout = newFeatureLayout;
    this.okButton = okButton;
  }

  @NonNull
  public static ContractorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to a parent itself.
    return ViewDataBinding.<ContractorPopupBinding>inflateInternal(inflater, R.layout.contractor_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ContractorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the popup gets no layout parameters from one and is left
    // unattached.
    return ViewDataBinding.<ContractorPopupBinding>inflateInternal(inflater, R.layout.contractor_popup, null, false, component);
  }

  public static ContractorPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContractorPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from contractor_popup.
    return (ContractorPopupBinding)bind(component, view, R.layout.contractor_popup);
  }
}
