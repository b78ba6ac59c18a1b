/*
 * Binds a Contractor's company name to the row's text and the delete-mode flag to the check box's
 * visibility. Each setter stores its value, ORs its bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * inputs changed. invalidateAll sets the bit that every update tests, so the first pass after
 * construction fills both views.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Contractor;

public class ContractorNetworkListItemBindingImpl extends ContractorNetworkListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ContractorNetworkListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's three tagged views into an array: the root at index 0, the
    // check box at 1 and the name at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ContractorNetworkListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (CheckBox) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The tags served only to let mapBindings find the views, so they are cleared once found.
    this.contractorName.setTag(null);
    this.itemCheckbox.setTag(null);
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x4 lies in both masks that executeBindings tests (0x4 & 0x5 and
      // 0x4 & 0x6 are each 4), so the next pass rebinds both the name and the check box.
      mDirtyFlags = 0x4L;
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
    // Unknown ids fall through to false, telling the caller this binding has no such variable.
    if (5 == variableId) {
      setContractor((Contractor) variable);
    }
    else if (15 == variableId) {
      // The cast unboxes, so a null variable here throws NullPointerException.
      setIsActionMode((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContractor(@Nullable Contractor Contractor) {
    this.mContractor = Contractor;
    synchronized(this) {
      // The OR keeps bits already pending: 0x2 from setIsActionMode followed by this call gives
      // 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setIsActionMode(boolean IsActionMode) {
    this.mIsActionMode = IsActionMode;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the same lock means a setter that runs during this pass sets a fresh bit
      // and asks for another rebind, so its change is not lost.
      mDirtyFlags = 0;
    }
    java.lang.String contractorCompanyName = null;
    Contractor contractor = mContractor;
    boolean IsActionMode = mIsActionMode;

    // 0x5 is the contractor bit or the full-rebind bit. A change to isActionMode alone (0x2) gives
    // 0x2 & 0x5 = 0, so the name is left alone.
    if ((dirtyFlags & 0x5L) != 0) {
        // A null contractor leaves the name null, and that null is what gets set on the text view.
        if (contractor != null) {
            // read contractor.companyName
            contractorCompanyName = contractor.getCompanyName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contractorName, contractorCompanyName);
    }
    // 0x6 is the delete-mode bit or the full-rebind bit, so a new contractor alone leaves the
    // check box as it is.
    if ((dirtyFlags & 0x6L) != 0) {
        com.caldanor.estimateon.bindingAdapters.BindingAdapters.setIsVisible(this.itemCheckbox, IsActionMode);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contractor
      flag 1 (0x2L): isActionMode
      flag 2 (0x4L): null
    flag mapping end*/
}
