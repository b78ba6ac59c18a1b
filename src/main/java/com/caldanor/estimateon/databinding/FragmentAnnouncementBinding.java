/*
 * Holds the views of the announcement screen, among them image, title, text, close and next
 * buttons, a logo and two guidelines, plus one bindable announcement. Static inflate and bind
 * methods create or attach an instance for fragment_announcement, and the overloads without a
 * component use DataBindingUtil's default component. The subclass's setAnnouncement stores the
 * value and schedules a pass that writes the title and text views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Announcement;

/**
 * Binding for the announcement screen
 */
public abstract class FragmentAnnouncementBinding extends ViewDataBinding {
  /**
   * Every view field is non-null and set once by the constructor.
   */
  @NonNull
  public final ImageView announcementImage;

  @NonNull
  public final TextView announcementText;

  @NonNull
  public final TextView announcementTitle;

  @NonNull
  public final ImageView closeAnnouncementButton;

  @NonNull
  public final ImageView estimateOnLogo;

  /**
   * Layout guidelines exposed as fields; no binding writes to them here.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Button nextButton;

  /**
   * Null until setAnnouncement is called; getAnnouncement returns it unchanged.
   */
  @Bindable
  protected Announcement mAnnouncement;

  /**
   * Stores the eight views as given. They must come from the fragment_announcement layout.
   */
  protected FragmentAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView announcementImage, TextView announcementText,
      TextView announcementTitle, ImageView closeAnnouncementButton, ImageView estimateOnLogo,
      Guideline guidelineLeft, Guideline guidelineRight, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementImage = announcementImage;
    this.announcementText = announcementText;
    this.announcementTitle = announcementTitle;
    this.closeAnnouncementButton = closeAnnouncementButton;
    this.estimateOnLogo = estimateOnLogo;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.nextButton = nextButton;
  }

  public abstract void setAnnouncement(@Nullable Announcement announcement);

  @Nullable
  public Announcement getAnnouncement() {
    return mAnnouncement;
  }

  @NonNull
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_announcement; when attachToRoot is true the view is added to
    // root.
    return ViewDataBinding.<FragmentAnnouncementBinding>inflateInternal(inflater, R.layout.fragment_announcement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnnouncementBinding>inflateInternal(inflater, R.layout.fragment_announcement, null, false, component);
  }

  @NonNull
  public static FragmentAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from fragment_announcement.
    return (FragmentAnnouncementBinding)bind(component, view, R.layout.fragment_announcement);
  }
}
