/*
 * Declares the typed view holder for the user preference layout, giving direct access to two
 * buttons, two text views and an image. It declares no bindable variables, so callers fill in
 * these views and attach their handlers themselves. The static inflate and bind overloads build an
 * instance from R.layout.user_preference through ViewDataBinding.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.caldanor.estimateon.R;

public abstract class UserPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button updatePasswordButton;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Keeps the five views, already resolved by the caller, in final fields; the parent
   * ViewDataBinding gets the component, root and local field count.
   */
  protected UserPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutButton, Button updatePasswordButton, TextView userEmail, ImageView userImage,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.updatePasswordButton = updatePasswordButton;
    this.userEmail = userEmail;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public static UserPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.user_preference under root, attaching it when attachToRoot is true, and
   * casts the result to this type.
   */
  @NonNull
  @Deprecated
  public static UserPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (UserPreferenceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_preference, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static UserPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller attaches the returned root.
   */
  @NonNull
  @Deprecated
  public static UserPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UserPreferenceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_preference, null, false, component);
  }

  /**
   * Binds an existing user preference view using the default component.
   */
  public static UserPreferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, so the view must come from R.layout.user_preference.
   */
  @Deprecated
  public static UserPreferenceBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserPreferenceBinding)ViewDataBinding.bind(component, view, R.layout.user_preference);
  }
}
