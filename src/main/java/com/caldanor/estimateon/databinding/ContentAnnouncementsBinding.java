/*
 * Declares the data-binding holder for the announcements screen: a ConstraintLayout holding a
 * ViewPager2 and a TabLayout page indicator, with no bound variables. Subclasses pass the three
 * views into the protected constructor. The static inflate and bind methods resolve through
 * ViewDataBinding with the content_announcements layout and cast the result to this type.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.caldanor.estimateon.R;

public abstract class ContentAnnouncementsBinding extends ViewDataBinding  {

    @NonNull
    public final ConstraintLayout announcementLayout;
    @NonNull
    public final ViewPager2 announcementPager;
    @NonNull
    public final TabLayout pageIndicator;

    protected ContentAnnouncementsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout announcementLayout, ViewPager2 announcementPager, TabLayout pageIndicator
        ) {
        // Each view reference is final and set once here; callers reach the pager and indicator
        // directly through these fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.announcementLayout = announcementLayout;
        this.announcementPager = announcementPager;
        this.pageIndicator = pageIndicator;
    }

    @NonNull
    public static ContentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent(). The deprecated overload below takes a caller-supplied
        // component instead.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates content_announcements into root, attaching only when attachToRoot is true, and
        // returns the binding registered for that layout.
        return (ContentAnnouncementsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_announcements, root, attachToRoot, component);
    }

    @NonNull
    public static ContentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned binding's root is detached and the caller must add
        // it.
        return (ContentAnnouncementsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_announcements, null, false, component);
    }

    @NonNull
    public static ContentAnnouncementsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentAnnouncementsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binder which binding class to create for the given view.
        return (ContentAnnouncementsBinding)bind(component, view, R.layout.content_announcements);
    }
}
