/*
 * Fills the add-contractor form from a Contractor object. The constructor maps 15 views from the
 * root: slots 0 to 6 hold the tagged ConstraintLayout and six edit texts, and slots 7 to 14 come
 * from sViewsWithIds for the guidelines and input layouts. setContractor stores the object, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the flags under
 * the lock, reads six string properties and writes each to its edit text through
 * BindingAdapters.setText; a null contractor leaves all six strings null, and they are still
 * passed on.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.bindingAdapters.BindingAdapters;
import com.caldanor.estimateon.data.Contractor;

public class ContentAddContractorBindingImpl extends ContentAddContractorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, and the constructor's casts
        // rely on these indices; for example R.id.address_layout at 12 becomes addressLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 7);
        sViewsWithIds.put(R.id.guideline_right, 8);
        sViewsWithIds.put(R.id.company_name_layout, 9);
        sViewsWithIds.put(R.id.first_name_layout, 10);
        sViewsWithIds.put(R.id.last_name_layout, 11);
        sViewsWithIds.put(R.id.address_layout, 12);
        sViewsWithIds.put(R.id.phone_layout, 13);
        sViewsWithIds.put(R.id.email_layout, 14);
    }

    public ContentAddContractorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the total slot count: 7 tagged views plus the 8 id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ContentAddContractorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[12]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[14]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[10]
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[11]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[13]
            );
        // Clears the layout tags the binder used to find these views, then tags the root so the
        // binding can later be found from it.
        this.address.setTag(null);
        this.companyName.setTag(null);
        this.contractorInfoLayout.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings still matches, so a
                // full invalidate refreshes all six fields even without a new contractor.
                mDirtyFlags = 0x2L;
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
        // 5 is the binding id of the "contractor" variable
        if (5 == variableId) {
            setContractor((Contractor) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContractor(@Nullable Contractor Contractor) {
        this.mContractor = Contractor;
        // Locked because executeBindings reads and clears mDirtyFlags while holding the same
        // monitor.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 5 that setVariable checks, then requests a rebind so
        // the change reaches the views.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setContractor arriving during
        // binding sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Contractor contractor = mContractor;
        java.lang.String contractorAddress = null;
        java.lang.String contractorPhone = null;
        java.lang.String contractorLastName = null;
        java.lang.String contractorCompanyName = null;
        java.lang.String contractorEmail = null;
        java.lang.String contractorFirstName = null;

        // Mask 0x3 covers both bits: flags of 0x1 after setContractor or 0x2 after invalidateAll
        // both give a nonzero result and refresh the fields.
        if ((dirtyFlags & 0x3L) != 0) {
                if (contractor != null) {
                    // read contractor.address
                    contractorAddress = contractor.getAddress();
                    // read contractor.phone
                    contractorPhone = contractor.getPhone();
                    // read contractor.lastName
                    contractorLastName = contractor.getLastName();
                    // read contractor.companyName
                    contractorCompanyName = contractor.getCompanyName();
                    // read contractor.email
                    contractorEmail = contractor.getEmail();
                    // read contractor.firstName
                    contractorFirstName = contractor.getFirstName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.address, contractorAddress);
            BindingAdapters.setText(this.companyName, contractorCompanyName);
            BindingAdapters.setText(this.email, contractorEmail);
            BindingAdapters.setText(this.firstName, contractorFirstName);
            BindingAdapters.setText(this.lastName, contractorLastName);
            BindingAdapters.setText(this.phone, contractorPhone);
        }
    }

    // bit 0x1: contractor changed, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
