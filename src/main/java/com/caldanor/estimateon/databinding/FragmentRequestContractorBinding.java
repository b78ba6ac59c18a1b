/*
 * Holds the views of the contractor request form layout together with a ContractorViewModel
 * reference. The protected constructor stores each view once: name, email, phone and address
 * inputs with their layouts and icons, role, bids and clock spinners with labels, guidelines, a
 * progress bar, a dim background view and the toolbar. The view model can only be changed through
 * setViewModel, which a subclass supplies. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or the protected bind helper with
 * R.layout.fragment_request_contractor, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.contractor.request.ContractorViewModel;

public abstract class FragmentRequestContractorBinding extends ViewDataBinding {

  /**
   * Current view model; written only by subclasses through setViewModel, read back by
   * getViewModel, and null until one is set.
   */
  protected ContractorViewModel mViewModel;

  /**
   * The text inputs come in pairs: the TextInputEditText holds the text and its TextInputLayout
   * wraps it.
   */
  public final TextInputEditText address;

  public final ImageView addressIcon;

  public final TextInputLayout addressLayout;

  public final TextView bidsLabel;

  /**
   * The three spinners (bids, clock and role) each have a TextView label field next to them.
   */
  public final AppCompatSpinner bidsSpinner;

  public final ImageView buildZoom;

  public final ImageView clockIcon;

  public final TextView clockLabel;

  public final AppCompatSpinner clockSpinner;

  public final TextInputEditText email;

  public final ImageView emailIcon;

  public final TextInputLayout emailLayout;

  public final TextInputEditText firstName;

  public final TextInputLayout firstNameLayout;

  public final TextInputEditText lastName;

  public final TextInputLayout lastNameLayout;

  /**
   * ConstraintLayout guidelines are invisible positioning lines, kept as fields so their position
   * can be read or moved in code.
   */
  public final Guideline leftIconGuideline;

  public final Guideline leftTextGuideline;

  public final ImageView listIcon;

  public final ImageView nameIcon;

  public final NestedScrollView nestedScrollView;

  public final TextInputEditText phone;

  public final ImageView phoneIcon;

  public final TextInputLayout phoneLayout;

  /**
   * ContentLoadingProgressBar shows and hides with a short delay and a minimum display time, which
   * avoids a brief flicker for fast requests.
   */
  public final ContentLoadingProgressBar progressBarContractorRequest;

  public final Guideline rightGuideline;

  public final TextView roleLabel;

  public final AppCompatSpinner roleSpinner;

  public final TextView textView;

  public final Toolbar toolbar;

  /**
   * Typed as a plain View, so only generic View operations such as visibility are available on it.
   */
  public final View translucentDarkBackground;

  protected FragmentRequestContractorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText address, ImageView addressIcon,
      TextInputLayout addressLayout, TextView bidsLabel, AppCompatSpinner bidsSpinner,
      ImageView buildZoom, ImageView clockIcon, TextView clockLabel, AppCompatSpinner clockSpinner,
      TextInputEditText email, ImageView emailIcon, TextInputLayout emailLayout,
      TextInputEditText firstName, TextInputLayout firstNameLayout, TextInputEditText lastName,
      TextInputLayout lastNameLayout, Guideline leftIconGuideline, Guideline leftTextGuideline,
      ImageView listIcon, ImageView nameIcon, NestedScrollView nestedScrollView,
      TextInputEditText phone, ImageView phoneIcon, TextInputLayout phoneLayout,
      ContentLoadingProgressBar progressBarContractorRequest, Guideline rightGuideline,
      TextView roleLabel, AppCompatSpinner roleSpinner, TextView textView, Toolbar toolbar,
      View translucentDarkBackground) {
    // Unlike the other bindings in this package, no included binding is registered here; every
    // field is a plain view.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressIcon = addressIcon;
    this.addressLayout = addressLayout;
    this.bidsLabel = bidsLabel;
    this.bidsSpinner = bidsSpinner;
    this.buildZoom = buildZoom;
    this.clockIcon = clockIcon;
    this.clockLabel = clockLabel;
    this.clockSpinner = clockSpinner;
    this.email = email;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.leftIconGuideline = leftIconGuideline;
    this.leftTextGuideline = leftTextGuideline;
    this.listIcon = listIcon;
    this.nameIcon = nameIcon;
    this.nestedScrollView = nestedScrollView;
    this.phone = phone;
    this.phoneIcon = phoneIcon;
    this.phoneLayout = phoneLayout;
    this.progressBarContractorRequest = progressBarContractorRequest;
    this.rightGuideline = rightGuideline;
    this.roleLabel = roleLabel;
    this.roleSpinner = roleSpinner;
    this.textView = textView;
    this.toolbar = toolbar;
    this.translucentDarkBackground = translucentDarkBackground;
  }

  /**
   * Abstract so the subclass can store the model in mViewModel and schedule the rebinding it
   * requires.
   */
  public abstract void setViewModel(ContractorViewModel viewModel);

  /**
   * Returns whatever was last stored, which may be null before setViewModel is called.
   */
  public ContractorViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentRequestContractorBinding inflate(LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, matching the deprecated overload called with that value.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root; false only uses root for layout parameters.
   */
  public static FragmentRequestContractorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequestContractorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates a new view tree for the request form and returns its binding in one call.
    return ViewDataBinding.<FragmentRequestContractorBinding>inflateInternal(inflater, R.layout.fragment_request_contractor, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentRequestContractorBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent given, the view is returned detached and its top element's layout_ attributes
    // are ignored.
    return ViewDataBinding.<FragmentRequestContractorBinding>inflateInternal(inflater, R.layout.fragment_request_contractor, null, false, component);
  }

  /**
   * For a view already inflated from fragment_request_contractor, using the default component.
   */
  public static FragmentRequestContractorBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequestContractorBinding bind(View view, Object component) {
    // The base helper returns a plain ViewDataBinding, hence the cast to this type.
    return (FragmentRequestContractorBinding)bind(component, view, R.layout.fragment_request_contractor);
  }
}
