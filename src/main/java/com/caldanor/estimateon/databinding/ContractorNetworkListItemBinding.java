/*
 * Exposes the contractor row's name text and check box as fields, and keeps the row's two
 * variables: the contractor and the delete-mode flag. The subclass's setters store these variables
 * and later bind them. Every inflate and bind factory ends in ViewDataBinding's inflateInternal or
 * bind with the contractor_network_list_item layout. The overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Contractor;

/**
 * Binding for contractor_network_list_item: a contractor's company name, and a check box that
 * shows only in the delete mode (isActionMode).
 */
public abstract class ContractorNetworkListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contractorName;

  @NonNull
  public final CheckBox itemCheckbox;

  /**
   * Last contractor given to setContractor, read back by getContractor and by the subclass when it
   * binds; null until one is set.
   */
  protected Contractor mContractor;

  /**
   * Last value given to setIsActionMode; false until set, since it is a plain boolean field.
   */
  protected boolean mIsActionMode;

  /**
   * The subclass hands in the views it found in the inflated layout, so both fields are set before
   * any binding runs.
   */
  protected ContractorNetworkListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contractorName, CheckBox itemCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractorName = contractorName;
    this.itemCheckbox = itemCheckbox;
  }

  /**
   * The subclass stores the value in mContractor and schedules a rebind rather than updating the
   * views at once.
   */
  public abstract void setContractor(@Nullable Contractor contractor);

  @Nullable
  public Contractor getContractor() {
    return mContractor;
  }

  public abstract void setIsActionMode(boolean isActionMode);

  public boolean getIsActionMode() {
    return mIsActionMode;
  }

  @NonNull
  public static ContractorNetworkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractorNetworkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row takes root's layout parameters but is left for the caller,
    // such as a list adapter, to add.
    return ViewDataBinding.<ContractorNetworkListItemBinding>inflateInternal(inflater, R.layout.contractor_network_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContractorNetworkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractorNetworkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row gets no layout parameters from one and is not attached
    // anywhere.
    return ViewDataBinding.<ContractorNetworkListItemBinding>inflateInternal(inflater, R.layout.contractor_network_list_item, null, false, component);
  }

  public static ContractorNetworkListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContractorNetworkListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from contractor_network_list_item.
    return (ContractorNetworkListItemBinding)bind(component, view, R.layout.contractor_network_list_item);
  }
}
