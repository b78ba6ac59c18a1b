/*
 * Abstract binding for activity_create_address, a layout with a toolbar, a Spinner, text fields
 * named street, city, state and zip each with its TextInputLayout, an ImageView, a ProgressBar
 * with a TextView and two plain Views. It holds no variables: every field is a final view
 * reference set once in the constructor, and the inflate and bind overloads reach ViewDataBinding
 * with this layout id, using DataBindingUtil's default component when none is passed.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanor.estimateon.R;

public abstract class ActivityCreateAddressBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar addressToolbar;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputLayout cityInput;

  /**
   * Typed as ConstraintLayout; the implementation fills it with the root view.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout countryInput;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView creatingProjectTextview;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The country choice comes from this Spinner; countryInput has no paired edit field among these
   * fields.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextInputEditText state;

  @NonNull
  public final TextInputLayout stateInput;

  @NonNull
  public final TextInputEditText street;

  @NonNull
  public final TextInputLayout streetInput;

  /**
   * view2 and view4 are typed only as View, so only base View methods are available without a
   * cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final TextInputEditText zip;

  @NonNull
  public final TextInputLayout zipInput;

  /**
   * _localFieldCount is the number of observable slots for the base class; the implementation
   * passes 0 because nothing here is observed.
   */
  protected ActivityCreateAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar addressToolbar, TextInputEditText city,
      TextInputLayout cityInput, ConstraintLayout coordinatorLayout, TextInputLayout countryInput,
      TextView countryLabel, TextView creatingProjectTextview, ImageView imageView,
      ProgressBar progressBar, Spinner spinner, TextInputEditText state,
      TextInputLayout stateInput, TextInputEditText street, TextInputLayout streetInput, View view2,
      View view4, TextInputEditText zip, TextInputLayout zipInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressToolbar = addressToolbar;
    this.city = city;
    this.cityInput = cityInput;
    this.coordinatorLayout = coordinatorLayout;
    this.countryInput = countryInput;
    this.countryLabel = countryLabel;
    this.creatingProjectTextview = creatingProjectTextview;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.state = state;
    this.stateInput = stateInput;
    this.street = street;
    this.streetInput = streetInput;
    this.view2 = view2;
    this.view4 = view4;
    this.zip = zip;
    this.zipInput = zipInput;
  }

  @NonNull
  public static ActivityCreateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes parent and attachToParent unchanged; with attachToParent true the returned root is
   * already added to parent.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateAddressBinding>inflateInternal(inflater, R.layout.activity_create_address, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCreateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, so no parent layout params.
    return ViewDataBinding.<ActivityCreateAddressBinding>inflateInternal(inflater, R.layout.activity_create_address, null, false, component);
  }

  public static ActivityCreateAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only for a view inflated from activity_create_address.
    return (ActivityCreateAddressBinding)bind(component, view, R.layout.activity_create_address);
  }
}
