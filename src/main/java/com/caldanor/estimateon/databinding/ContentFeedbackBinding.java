/*
 * Declares the typed view references and the bindable FeedbackViewModel for the feedback form
 * layout, plus static factories that build the binding either by inflating the layout or by
 * wrapping a view that is already inflated. Every factory passes R.layout.content_feedback to the
 * base class, and setViewModel is left abstract for ContentFeedbackBindingImpl, which registers
 * the model for change notifications.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.viewModels.FeedbackViewModel;

public abstract class ContentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText feedback;

  @NonNull
  public final TextInputLayout feedbackLayout;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Written by setViewModel in ContentFeedbackBindingImpl and returned by getViewModel.
   */
  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * Stores each view once in a final field, so the references stay fixed for the life of the
   * binding; _localFieldCount is passed on as the number of observable slots.
   */
  protected ContentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText email, TextInputLayout emailLayout, TextInputEditText feedback,
      TextInputLayout feedbackLayout, Guideline leftGuideline, TextInputEditText name,
      TextInputLayout nameLayout, Guideline rightGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailLayout = emailLayout;
    this.feedback = feedback;
    this.feedbackLayout = feedbackLayout;
    this.leftGuideline = leftGuideline;
    this.name = name;
    this.nameLayout = nameLayout;
    this.rightGuideline = rightGuideline;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component set through DataBindingUtil; attachToRoot decides whether the new
   * view is added to root or whether root only supplies layout parameters.
   */
  @NonNull
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the inflate overloads all end here or in the next method, in
   * inflateInternal with the feedback layout id.
   */
  @NonNull
  @Deprecated
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentFeedbackBinding>inflateInternal(inflater, R.layout.content_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentFeedbackBinding>inflateInternal(inflater, R.layout.content_feedback, null, false, component);
  }

  /**
   * Wraps a view already inflated from the feedback layout instead of inflating new views.
   */
  public static ContentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the feedback layout id so the base bind builds a binding for that layout, then casts
    // the result to this type.
    return (ContentFeedbackBinding)bind(component, view, R.layout.content_feedback);
  }
}
