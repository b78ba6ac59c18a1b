/*
 * Locates the jobs fragment's views with a single ViewDataBinding.mapBindings pass over the
 * inflated tree and tracks pending binding work in a bit mask. The constructor hands the mapped
 * views to the parent in slot order and then queues the first binding pass. Each override that
 * touches state also forwards to the included popup binding, so the popup is invalidated, checked,
 * given the lifecycle owner and executed together with this binding.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caldanor.estimateon.R;

public class FragmentJobsBindingImpl extends FragmentJobsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 the root coordinator layout, 1 the contractor popup binding, 2 the
        // estimate list, 3 the app bar, 4 the toolbar, 5 the fab hint and 6 the fab; the include
        // under slot 0's view fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"contractor_popup"},
                new int[]{1},
                new int[]{R.layout.contractor_popup});
        // Views with no expressions are found by id and placed in the slot given with them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.estimate_list, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fab_hint, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }

    public FragmentJobsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentJobsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the popup binding, under local field id 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (FloatingActionButton) bindings[6]
            , (TextView) bindings[5]
            , (ContractorPopupBinding) bindings[1]
            , (Toolbar) bindings[4]
            );
        // The root coordinator layout's marker tag is cleared, then setRootTag stores this binding
        // on root so later lookups on the view return it.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full invalidation and replaces whatever was pending; the popup is
                // invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        popup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock used for every write to mDirtyFlags in this class.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the popup binding makes this binding pending too.
        if (popup.hasPendingBindings()) {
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
        // The popup gets the same owner, so it observes with the same lifecycle as this binding.
        popup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePopup((ContractorPopupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePopup(ContractorPopupBinding Popup, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records a popup change; after invalidateAll the mask goes from 0x2
                    // to 0x3, and the next pass resets it to 0.
                    mDirtyFlags |= 0x1L;
            }
            // True tells the base class that a rebind must be scheduled.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting before running the popup's bindings keeps any change raised during that
            // run marked as pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(popup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
