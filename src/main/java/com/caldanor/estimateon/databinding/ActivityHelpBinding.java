/*
 * Abstract binding of the help screen's layout. It exposes the toolbar and the included help
 * content's binding, with static inflate and bind factories that all resolve to the activity_help
 * layout.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;

/**
 * Binding for activity_help: the toolbar and the included help entries. It declares no
 * variables.
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final ContentHelpBinding contentHelp;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentHelpBinding contentHelp, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHelp = contentHelp;
    // Links the help content's binding to this one, so its rebind requests go through this
    // binding's pass.
    setContainedBinding(this.contentHelp);
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component and attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_help, using the default component.
   */
  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding returned by the library is cast to this type.
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
