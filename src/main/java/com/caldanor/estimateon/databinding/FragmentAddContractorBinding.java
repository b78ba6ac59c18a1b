/*
 * Holds the add-contractor screen's scroll container, toolbar and a nested binding for the
 * included contractor-info layout, plus one bindable contractor. Static inflate and bind methods
 * create or attach an instance for fragment_add_contractor, and the overloads without a component
 * use DataBindingUtil's default component. The subclass's setContractor stores the value and
 * passes it to the nested binding.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Contractor;

/**
 * Binding for the add contractor screen
 */
public abstract class FragmentAddContractorBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView contractorInfoContainer;

  /**
   * A separate binding object for the included layout, not a plain view; it is exposed so callers
   * can reach the included views.
   */
  @NonNull
  public final ContentAddContractorBinding contractorInfoContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setContractor is called; getContractor returns it unchanged.
   */
  @Bindable
  protected Contractor mContractor;

  protected FragmentAddContractorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView contractorInfoContainer,
      ContentAddContractorBinding contractorInfoContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractorInfoContainer = contractorInfoContainer;
    this.contractorInfoContent = contractorInfoContent;
    // Registers the included binding as contained by this one, so the two bindings are linked for
    // rebinding.
    setContainedBinding(this.contractorInfoContent);
    this.toolbar = toolbar;
  }

  public abstract void setContractor(@Nullable Contractor contractor);

  @Nullable
  public Contractor getContractor() {
    return mContractor;
  }

  @NonNull
  public static FragmentAddContractorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddContractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddContractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_add_contractor; when attachToRoot is true the view is added to
    // root.
    return ViewDataBinding.<FragmentAddContractorBinding>inflateInternal(inflater, R.layout.fragment_add_contractor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddContractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddContractorBinding>inflateInternal(inflater, R.layout.fragment_add_contractor, null, false, component);
  }

  @NonNull
  public static FragmentAddContractorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddContractorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from fragment_add_contractor.
    return (FragmentAddContractorBinding)bind(component, view, R.layout.fragment_add_contractor);
  }
}
