/*
 * Concrete binding for activity_contractor_network: it maps the ConstraintLayout root and the
 * fragment container into fields, then keeps a single dirty bit that only invalidateAll sets, so
 * executeBindings merely clears it.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.caldanor.estimateon.R;

public class ActivityContractorNetworkBindingImpl extends ActivityContractorNetworkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The table gives views found by plain id a slot in the bindings array; the container gets
    // slot 1 because slot 0 is the tagged root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityContractorNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root plus the one id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityContractorNetworkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FragmentContainerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the tag removes the layout marker mapBindings read from the root, leaving it a
    // plain view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0, the only flag, marks the binding stale; requestRebind then schedules
        // executeBindings.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
