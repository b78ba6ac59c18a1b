/*
 * Concrete binding for activity_cost that forwards its CostViewModel into the included
 * ContentCostBinding. setCost and change notices set bits in mDirtyFlags; executeBindings
 * snapshots and clears them under the lock, passes the model on when bit 1 or the full-invalidate
 * bit 2 is set, then runs the included binding's pending work.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.viewModels.CostViewModel;

public class ActivityCostBindingImpl extends ActivityCostBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: root at 0, the included content_cost binding at 1, and the toolbar found by id
    // at 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"content_cost"},
            new int[] {1},
            new int[] {R.layout.content_cost});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public ActivityCostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityCostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local observer slots: 0 for the included binding and 1 for the model, matching the cases
    // in onFieldChange.
    super(bindingComponent, root, 2
        , (ContentCostBinding) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (Toolbar) bindings[2]
        );
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 is the full-invalidate flag; the included binding is invalidated as well so both
        // rebind.
        mDirtyFlags = 4;
    }
    contentCost.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (contentCost.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Variable id 7 is the cost variable; any other id is rejected with false.
      if (7 == variableId) {
        setCost((CostViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setCost(@Nullable CostViewModel Cost) {
    // Slot 1 is pointed at the new model, replacing the old registration, so change notices come
    // only from the current model.
    updateRegistration(1, Cost);
    this.mCost = Cost;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentCost.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeContentCost((ContentCostBinding) object, fieldId);
        case 1 :
            return onChangeCost((CostViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentCost(ContentCostBinding ContentCost, int fieldId) {
    // Field id 0 means the whole object changed; only that case marks the binding dirty and
    // reports true.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCost(CostViewModel Cost, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CostViewModel cost = mCost;
    // 0x6 tests bits 1 and 2: after setCost the flags hold 0x2 and after invalidateAll 0x4, and
    // either passes the model down; a contentCost change alone (0x1) skips it.
    if ((dirtyFlags & 0x6L) != 0) {
        this.contentCost.setCost(cost);
    }
    // Runs whatever the flags say, so the included binding applies any pending updates of its own.
    executeBindingsOn(contentCost);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contentCost
      flag 1 (0x2L): cost
      flag 2 (0x4L): null
    flag mapping end*/
}
