/*
 * Exposes each id'd view of activity_main and the included announcements binding as public final
 * fields, and offers static factories that inflate that layout or bind an existing view of it.
 * Each overload without a component fills in DataBindingUtil's default component and delegates to
 * a deprecated overload. That overload calls inflateInternal or bind with the activity_main layout
 * id. The concrete subclass supplies the view lookups and setVisibility, while this class keeps
 * the last visibility value for getVisibility.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.caldanor.estimateon.R;

/**
 * Binding for activity_main: the property search, the project count and the included
 * announcements. Its one variable, visibility, shows the settings button to a signed-in user.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ContentAnnouncementsBinding announcements;

  @NonNull
  public final TextView creatingProjectTextview;

  @NonNull
  public final TextView enterAddressTextview;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView projectCount;

  @NonNull
  public final TextView projectsRemainingTextview;

  @NonNull
  public final Button propertySearchButton;

  /**
   * Holds the last value given to setVisibility; it is false until the first call.
   */
  protected boolean mVisibility;

  /**
   * Parameters come in alphabetical order of field name. The subclass must pass its mapped views
   * in exactly this order, because the types alone would not catch a swap among the four
   * TextViews.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentAnnouncementsBinding announcements, TextView creatingProjectTextview,
      TextView enterAddressTextview, FragmentContainerView fragmentContainer,
      Guideline guidelineTop, ProgressBar progressBar, TextView projectCount,
      TextView projectsRemainingTextview, Button propertySearchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcements = announcements;
    // Makes this binding the container of the included one, so rebinds requested by the
    // announcements binding are routed through this parent.
    setContainedBinding(this.announcements);
    this.creatingProjectTextview = creatingProjectTextview;
    this.enterAddressTextview = enterAddressTextview;
    this.fragmentContainer = fragmentContainer;
    this.guidelineTop = guidelineTop;
    this.progressBar = progressBar;
    this.projectCount = projectCount;
    this.projectsRemainingTextview = projectsRemainingTextview;
    this.propertySearchButton = propertySearchButton;
  }

  /**
   * The implementation in this package stores the value and schedules a rebind; it does not touch
   * the button directly.
   */
  public abstract void setVisibility(boolean visibility);

  public boolean getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and when attachToRoot is true the inflated view is also
    // added to it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
