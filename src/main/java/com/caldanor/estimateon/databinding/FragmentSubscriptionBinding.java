/*
 * Declares typed fields for the subscription screen's views and static factories that produce a
 * binding for R.layout.fragment_subscription. The inflate overloads fill in the default binding
 * component from DataBindingUtil and then call ViewDataBinding.inflateInternal. The bind overloads
 * attach a binding to a view that is already inflated. The protected constructor only stores the
 * views the subclass passes in; no variables are declared, so nothing here pushes data into the
 * views.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.estimateon.R;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View foregroundShade;

  @NonNull
  public final Guideline guidelineContentTop;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final TextView selectNumberOfProjectsTextview;

  @NonNull
  public final ImageView subscriptionImage;

  @NonNull
  public final RecyclerView subscriptionsList;

  @NonNull
  public final TextView userAgreementTextview;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and the subclass passes
   * 0. The view parameters must stay in this order, because the subclass fills them positionally
   * from its bindings array.
   */
  protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, View foregroundShade, Guideline guidelineContentTop,
      Guideline guidelineLeft, Guideline guidelineRight, Guideline guidelineTop,
      ProgressBar progressBar, Button purchaseButton, TextView selectNumberOfProjectsTextview,
      ImageView subscriptionImage, RecyclerView subscriptionsList, TextView userAgreementTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.foregroundShade = foregroundShade;
    this.guidelineContentTop = guidelineContentTop;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.progressBar = progressBar;
    this.purchaseButton = purchaseButton;
    this.selectNumberOfProjectsTextview = selectNumberOfProjectsTextview;
    this.subscriptionImage = subscriptionImage;
    this.subscriptionsList = subscriptionsList;
    this.userAgreementTextview = userAgreementTextview;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding registered for this layout id.
    return (FragmentSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_subscription instead of inflating a new one, using
   * the default component.
   */
  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here chooses which binding class is created, so the view must come from
    // fragment_subscription for the cast to hold.
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}
