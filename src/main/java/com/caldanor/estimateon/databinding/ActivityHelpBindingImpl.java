/*
 * Concrete help binding. It maps the views into three slots and watches one local field, the
 * included help binding. Since the layout itself binds no values, each pass only clears the dirty
 * bits and runs the help content's pending bindings.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.caldanor.estimateon.R;

public class ActivityHelpBindingImpl extends ActivityHelpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root, 1 the included help content, 2 the toolbar.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"content_help"},
        new int[] {1},
        new int[] {R.layout.content_help});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
  }
  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  public ActivityHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, index 0, which is the included help binding.
    super(bindingComponent, root, 1
        , (ContentHelpBinding) bindings[1]
        , (Toolbar) bindings[2]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the full-rebind bit; only hasPendingBindings looks at it.
      mDirtyFlags = 0x2L;
    }
    contentHelp.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (contentHelp.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variables, nothing is stored for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The help content gets the same lifecycle owner.
    contentHelp.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContentHelp((ContentHelpBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentHelp(ContentHelpBinding ContentHelp, int fieldId) {
    // Only the whole-object notice, fieldId 0, sets bit 0.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The bits are cleared without being read, since no value on this layout depends on them.
      mDirtyFlags = 0;
    }
    // The help content's pending bindings run in every pass.
    executeBindingsOn(contentHelp);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contentHelp
      flag 1 (0x2L): null
    flag mapping end*/
}
