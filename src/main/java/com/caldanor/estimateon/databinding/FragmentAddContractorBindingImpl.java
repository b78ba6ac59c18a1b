/*
 * Binds the add-contractor screen and forwards its contractor into the included contractor-info
 * binding. Dirty bits track the included binding (0x1), the contractor (0x2) and a full refresh
 * (0x4). invalidateAll, hasPendingBindings and setLifecycleOwner each act on the included binding
 * as well as on this one. Every executeBindings pass finishes by running the included binding's
 * pending work.
 */
package com.caldanor.estimateon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;

public class FragmentAddContractorBindingImpl extends FragmentAddContractorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all. The include sits inside view slot 1, the scroll container, and its
        // binding, inflated from content_add_contractor, goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_add_contractor"},
            new int[] {2},
            new int[] {R.layout.content_add_contractor});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar has an id but no binding tag, so it is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentAddContractorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAddContractorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, lets this binding watch the included binding through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.caldanor.estimateon.databinding.ContentAddContractorBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.contractorInfoContainer.setTag(null);
        // The root CoordinatorLayout is kept only so its tag can be cleared.
        mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit and also invalidates the included binding, so both
                // refresh.
                mDirtyFlags = 0x4L;
        }
        contractorInfoContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Changes still waiting in the included binding count as pending here too.
        if (contractorInfoContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is handled. Any other id returns false.
        if (5 == variableId) {
            setContractor((com.caldanor.estimateon.data.Contractor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContractor(@Nullable com.caldanor.estimateon.data.Contractor Contractor) {
        this.mContractor = Contractor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged(5) informs observers, and requestRebind schedules the pass that
        // forwards the contractor.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both follow one lifecycle.
        contractorInfoContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. No other local field exists, so everything else
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContractorInfoContent((com.caldanor.estimateon.databinding.ContentAddContractorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContractorInfoContent(com.caldanor.estimateon.databinding.ContentAddContractorBinding ContractorInfoContent, int fieldId) {
        // Only field id 0 sets bit 0x1. executeBindings does not test that bit, because the
        // included binding is executed on every pass anyway.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldanor.estimateon.data.Contractor contractor = mContractor;

        // 0x6 means the contractor bit or the full-refresh bit. The contractor, null included, is
        // handed to the included binding, which is then executed in the same pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.contractorInfoContent.setContractor(contractor);
        }
        // batch finished
        executeBindingsOn(contractorInfoContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contractorInfoContent
        flag 1 (0x2L): contractor
        flag 2 (0x4L): null
    flag mapping end*/
}
