/*
 * Declares typed references to the opening screen's nine views and static factories for
 * R.layout.opening_screen. The root ConstraintLayout is exposed as openingScreen. The inflate
 * overloads supply the default binding component and call ViewDataBinding.inflateInternal, while
 * the bind overloads attach a binding to an existing view. The protected constructor stores the
 * views passed by the subclass and does nothing else.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.caldanor.estimateon.R;

public abstract class OpeningScreenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ConstraintLayout openingScreen;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes views positionally from its bindings array, so this parameter order must
   * match its casts.
   */
  protected OpeningScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button2, TextView description, Guideline guideline3, Guideline guideline5,
      Guideline guideline6, Guideline guideline8, ImageView imageView8,
      ConstraintLayout openingScreen, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.description = description;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline8 = guideline8;
    this.imageView8 = imageView8;
    this.openingScreen = openingScreen;
    this.title = title;
  }

  @NonNull
  public static OpeningScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpeningScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpeningScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding registered for
    // R.layout.opening_screen.
    return (OpeningScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.opening_screen, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static OpeningScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (OpeningScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.opening_screen, null, false, component);
  }

  public static OpeningScreenBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component, without inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpeningScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is created, so the view must come from opening_screen
    // for the cast to hold.
    return (OpeningScreenBinding)bind(component, view, R.layout.opening_screen);
  }
}
