/*
 * Maps activity_search's views into ActivitySearchBinding. Invalidation, pending checks, the
 * lifecycle owner and each binding pass are all forwarded to the included content_search binding.
 * The layout has no variables, so executeBindings writes no view of its own: it clears the flags
 * under the lock and then executes the included binding. The dirty bits record only a full
 * invalidation (0x2) or a change reported by the included binding (0x1).
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.caldanor.estimateon.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are five slots: the root at 0, the content_search include inside the root at 1, and
    // the ids at 2 to 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"content_search"},
        new int[] {1},
        new int[] {R.layout.content_search});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.job_search, 2);
    sViewsWithIds.put(R.id.progress_bar_search, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one local field, index 0, which is the included binding handled by onFieldChange.
    // The casts follow the parent's parameter order, not the slot order.
    super(bindingComponent, root, 1
        , (ContentSearchBinding) bindings[1]
        , (FragmentContainerView) bindings[4]
        , (SearchView) bindings[2]
        , (ProgressBar) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x2 and invalidates the included binding, so the
    // first pass runs both.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    contentSearch.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pass is still pending even if only the included binding has dirty flags.
    if (contentSearch.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables, so any id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so it schedules its rebinds against the same
    // lifecycle.
    contentSearch.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContentSearch((ContentSearchBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentSearch(ContentSearchBinding ContentSearch, int fieldId) {
    // Field id 0 marks bit 0x1 and returns true to request a rebind; other ids report no change.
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
      mDirtyFlags = 0;
    }
    // This runs on every pass, regardless of which bit was set.
    executeBindingsOn(contentSearch);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contentSearch
      flag 1 (0x2L): null
    flag mapping end*/
}
