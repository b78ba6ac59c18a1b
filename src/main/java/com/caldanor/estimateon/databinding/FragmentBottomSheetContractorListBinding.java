/*
 * Holds the single RecyclerView of a bottom sheet that lists contractors, with no bindable values.
 * Static inflate and bind methods create or attach an instance for
 * fragment_bottom_sheet_contractor_list, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.estimateon.R;

/**
 * Bottom drawer showing list of contractors in network
 */
public abstract class FragmentBottomSheetContractorListBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never null; its contents are managed outside this binding.
   */
  @NonNull
  public final RecyclerView contractorNetworkList;

  /**
   * Stores the list view as given. It must come from this layout.
   */
  protected FragmentBottomSheetContractorListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView contractorNetworkList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractorNetworkList = contractorNetworkList;
  }

  @NonNull
  public static FragmentBottomSheetContractorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBottomSheetContractorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetContractorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the bottom-sheet layout; when attachToRoot is true the view is added to root.
    return ViewDataBinding.<FragmentBottomSheetContractorListBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_contractor_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetContractorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetContractorListBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_contractor_list, null, false, component);
  }

  @NonNull
  public static FragmentBottomSheetContractorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetContractorListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to have been inflated from fragment_bottom_sheet_contractor_list.
    return (FragmentBottomSheetContractorListBinding)bind(component, view, R.layout.fragment_bottom_sheet_contractor_list);
  }
}
