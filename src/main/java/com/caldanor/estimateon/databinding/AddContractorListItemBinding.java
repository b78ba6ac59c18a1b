/*
 * Exposes the TextView of add_contractor_list_item, together with the static factories that
 * inflate that layout or bind an existing view of it. Overloads without a component pass
 * DataBindingUtil's default component on to deprecated overloads. Those call inflateInternal or
 * bind with the layout id.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;

/**
 * Binding for add_contractor_list_item, the row that invites adding a contractor. Its root TextView
 * is its only view, and it declares no variables.
 */
public abstract class AddContractorListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addContractor;

  protected AddContractorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addContractor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContractor = addContractor;
  }

  @NonNull
  public static AddContractorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddContractorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and when attachToRoot is true the view is also added to
    // it.
    return ViewDataBinding.<AddContractorListItemBinding>inflateInternal(inflater, R.layout.add_contractor_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddContractorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddContractorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root element's layout attributes have nothing to resolve against, so
    // they are not applied.
    return ViewDataBinding.<AddContractorListItemBinding>inflateInternal(inflater, R.layout.add_contractor_list_item, null, false, component);
  }

  public static AddContractorListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddContractorListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from add_contractor_list_item.
    return (AddContractorListItemBinding)bind(component, view, R.layout.add_contractor_list_item);
  }
}
