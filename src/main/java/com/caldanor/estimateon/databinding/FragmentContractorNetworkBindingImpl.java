/*
 * Finds the contractor network fragment's views in one walk of the inflated tree and keeps a bit
 * mask of pending binding work. The static tables tell ViewDataBinding.mapBindings which array
 * slot each view lands in, and the constructor casts those slots into the parent's fields.
 * Invalidation, the pending check, the lifecycle owner and executeBindings are each forwarded to
 * the included content binding, so it refreshes along with this one.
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
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caldanor.estimateon.R;

public class FragmentContractorNetworkBindingImpl extends FragmentContractorNetworkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root CoordinatorLayout, 1 the included content binding, 2 the
        // toolbar and 3 the fab; the include sits under the slot 0 view and fills slot 1 with a
        // content_contractor_network binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_contractor_network"},
            new int[] {1},
            new int[] {R.layout.content_contractor_network});
        // Views that take part in no expression but still need a field are looked up by id and
        // stored in the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fab, 3);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    public FragmentContractorNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentContractorNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the contained content binding, watched as local field id 0.
        super(bindingComponent, root, 1
            , (ContentContractorNetworkBinding) bindings[1]
            , (FloatingActionButton) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the marker tag on the root view, then setRootTag stores this binding on root so a
        // later bind on the same view finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; the mask is replaced, not ORed, and the
                // content binding tracks its own dirtiness in its own invalidateAll.
                mDirtyFlags = 0x2L;
        }
        contractorContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards the writes to mDirtyFlags in this class.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only inside the content binding also counts as pending here.
        if (contractorContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the content binding observes with the same lifecycle.
        contractorContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContractorContent((ContentContractorNetworkBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContractorContent(ContentContractorNetworkBinding ContractorContent, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks a content binding change; for example after invalidateAll the
                    // mask is 0x2, this makes it 0x3, and executeBindings later resets it to 0.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is reset before the content binding runs, so a change raised during that
            // run sets new bits and is kept pending.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(contractorContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
