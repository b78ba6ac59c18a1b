/*
 * Declares the typed view holder for the subscription card layout, holding the card, its four text
 * views and two bindable variables, a click listener and a Subscription. The setters are abstract,
 * so updating the views falls to a subclass; the getters read back the protected fields that those
 * setters are meant to fill. The inflate overloads build an instance from
 * R.layout.subscription_card, and the bind overloads wrap a view that already exists, all through
 * ViewDataBinding.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.card.MaterialCardView;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Subscription;

public abstract class SubscriptionCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView subscriptionCard;

  @NonNull
  public final TextView subscriptionCostPerMonth;

  @NonNull
  public final TextView subscriptionProjectCount;

  @NonNull
  public final TextView subscriptionProjectsPerMonth;

  @NonNull
  public final TextView subscriptionTitle;

  /**
   * Holds the listener last set through setClickListener; getClickListener returns it.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Holds the Subscription last set through setSubscription; it may be null.
   */
  protected Subscription mSubscription;

  /**
   * Keeps the five views, resolved by the caller, in final fields so they don't change after
   * construction.
   */
  protected SubscriptionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView subscriptionCard, TextView subscriptionCostPerMonth,
      TextView subscriptionProjectCount, TextView subscriptionProjectsPerMonth,
      TextView subscriptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionCard = subscriptionCard;
    this.subscriptionCostPerMonth = subscriptionCostPerMonth;
    this.subscriptionProjectCount = subscriptionProjectCount;
    this.subscriptionProjectsPerMonth = subscriptionProjectsPerMonth;
    this.subscriptionTitle = subscriptionTitle;
  }

  /**
   * An implementation is expected to store the listener in mClickListener and schedule a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * An implementation is expected to store the value in mSubscription so that getSubscription can
   * return it.
   */
  public abstract void setSubscription(@Nullable Subscription subscription);

  @Nullable
  public Subscription getSubscription() {
    return mSubscription;
  }

  @NonNull
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, passing DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.subscription_card under root, attaching it when attachToRoot is true, and
   * casts the result to this type.
   */
  @NonNull
  @Deprecated
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SubscriptionCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.subscription_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned root must be added to a hierarchy
   * by the caller.
   */
  @NonNull
  @Deprecated
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SubscriptionCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.subscription_card, null, false, component);
  }

  /**
   * Binds an already inflated subscription card view using the default component.
   */
  public static SubscriptionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, so the view must come from
   * R.layout.subscription_card.
   */
  @Deprecated
  public static SubscriptionCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubscriptionCardBinding)ViewDataBinding.bind(component, view, R.layout.subscription_card);
  }
}
