/*
 * Holds typed references to the help screen's views, such as the contact, feedback and phone rows,
 * their icons and backgrounds, the dividers and the help topic texts, and offers static factories
 * that inflate the help layout or wrap a view already inflated from it. No bindable variable or
 * setter is declared, so a binding of this type carries only view references.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;

public abstract class ContentHelpBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactUs;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView feedbackBackground;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final TextView feedbackTextview;

  @NonNull
  public final TextView howCanWeHelpTextview;

  @NonNull
  public final View listDivider1;

  @NonNull
  public final View listDivider2;

  @NonNull
  public final ImageView phoneBackground;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneTextview;

  @NonNull
  public final TextView pricesTextview;

  @NonNull
  public final TextView trainingTextview;

  @NonNull
  public final TextView whatIsEstimateonTextview;

  /**
   * Stores each view once in a final field; arguments of the same type, such as the several
   * TextViews, are matched only by position and must stay in this order.
   */
  protected ContentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactUs, View divider, ImageView feedbackBackground, ImageView feedbackIcon,
      TextView feedbackTextview, TextView howCanWeHelpTextview, View listDivider1,
      View listDivider2, ImageView phoneBackground, ImageView phoneIcon, TextView phoneTextview,
      TextView pricesTextview, TextView trainingTextview, TextView whatIsEstimateonTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUs = contactUs;
    this.divider = divider;
    this.feedbackBackground = feedbackBackground;
    this.feedbackIcon = feedbackIcon;
    this.feedbackTextview = feedbackTextview;
    this.howCanWeHelpTextview = howCanWeHelpTextview;
    this.listDivider1 = listDivider1;
    this.listDivider2 = listDivider2;
    this.phoneBackground = phoneBackground;
    this.phoneIcon = phoneIcon;
    this.phoneTextview = phoneTextview;
    this.pricesTextview = pricesTextview;
    this.trainingTextview = trainingTextview;
    this.whatIsEstimateonTextview = whatIsEstimateonTextview;
  }

  /**
   * Uses the default component set through DataBindingUtil; when attachToRoot is false, root only
   * supplies layout parameters and the new view is returned unattached.
   */
  @NonNull
  public static ContentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the inflate overloads all end here or in the next method,
   * passing R.layout.content_help to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ContentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentHelpBinding>inflateInternal(inflater, R.layout.content_help, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentHelpBinding>inflateInternal(inflater, R.layout.content_help, null, false, component);
  }

  /**
   * Wraps a view already inflated from the help layout instead of creating new views, using the
   * default component.
   */
  public static ContentHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the help layout id so the base bind builds a binding for that layout, then casts the
    // result to this type.
    return (ContentHelpBinding)bind(component, view, R.layout.content_help);
  }
}
