/*
 * Keeps the contractor request screen's form and a ContractorViewModel in step in both directions.
 * The constructor maps the inflated layout into a 32-slot array, hands the slots to the parent
 * class, then calls invalidateAll so the first pass binds everything. Changes reach
 * executeBindings as bits in mDirtyFlags: setViewModel sets 0x1, the model's property
 * notifications set one bit each through onChangeViewModel, and invalidateAll sets 0x40.
 * executeBindings reads only the properties whose bits are set and pushes them into five text
 * fields and the visibility of four views. Five text watchers carry user edits from those fields
 * back to the model's setters.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.bindingAdapters.BindingAdapters;
import com.caldanor.estimateon.contractor.request.ContractorViewModel;

public class FragmentRequestContractorBindingImpl extends FragmentRequestContractorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 31 are views found by id that take part in no expression. Slots 0 to 9 hold
        // the root and the nine views with bound expressions, which the constructor later reaches
        // through bindings[0..9] and whose tags it clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.nestedScrollView, 11);
        sViewsWithIds.put(R.id.left_text_guideline, 12);
        sViewsWithIds.put(R.id.right_guideline, 13);
        sViewsWithIds.put(R.id.left_icon_guideline, 14);
        sViewsWithIds.put(R.id.name_icon, 15);
        sViewsWithIds.put(R.id.first_name_layout, 16);
        sViewsWithIds.put(R.id.last_name_layout, 17);
        sViewsWithIds.put(R.id.role_label, 18);
        sViewsWithIds.put(R.id.role_spinner, 19);
        sViewsWithIds.put(R.id.phone_icon, 20);
        sViewsWithIds.put(R.id.phone_layout, 21);
        sViewsWithIds.put(R.id.email_icon, 22);
        sViewsWithIds.put(R.id.email_layout, 23);
        sViewsWithIds.put(R.id.address_icon, 24);
        sViewsWithIds.put(R.id.address_layout, 25);
        sViewsWithIds.put(R.id.clock_icon, 26);
        sViewsWithIds.put(R.id.clock_label, 27);
        sViewsWithIds.put(R.id.clock_spinner, 28);
        sViewsWithIds.put(R.id.textView, 29);
        sViewsWithIds.put(R.id.translucent_dark_background, 30);
        sViewsWithIds.put(R.id.progress_bar_contractor_request, 31);
    }
    // views
    @NonNull
    private final CircularRevealCoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener addressandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the address field's current text and passes it to setAddress. The model is read
        // from mViewModel at the moment of the edit, so an edit made before setViewModel, or after
        // the model is set to null, is dropped rather than throwing.
        @Override
        public void onChange() {
            // Inverse of viewModel.address.
            final String addressVal = TextViewBindingAdapter.getTextString(address);
            // viewModel null?
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            final ContractorViewModel viewModel = mViewModel;



            // The null check covers both the time before setViewModel and a model explicitly set
            // to null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setAddress(((String) (addressVal)));
            }
        }
    };
    /**
     * Same pattern as the address listener: the email field's text goes to setEmail only when a
     * model is present.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            final String viewModelEmailGetValue = TextViewBindingAdapter.getTextString(email);
            // viewModel null?
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            final ContractorViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(((String) (viewModelEmailGetValue)));
            }
        }
    };
    /**
     * Same pattern for the first name field, written through setFirstName.
     */
    private InverseBindingListener firstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName
            final String viewModelFirstNameGetValue = TextViewBindingAdapter.getTextString(firstName);
            // viewModel null?
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            final ContractorViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setFirstName(((String) (viewModelFirstNameGetValue)));
            }
        }
    };
    /**
     * Same pattern for the last name field, written through setLastName.
     */
    private InverseBindingListener lastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName
            final String viewModelLastNameGetValue = TextViewBindingAdapter.getTextString(lastName);
            // viewModel null?
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            final ContractorViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setLastName(((String) (viewModelLastNameGetValue)));
            }
        }
    };
    /**
     * Same pattern for the phone field, written through setPhone.
     */
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            final String viewModelPhoneGetValue = TextViewBindingAdapter.getTextString(phone);
            // viewModel null?
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            final ContractorViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhone(((String) (viewModelPhoneGetValue)));
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 32-element array, one slot for each index used
     * in the private constructor (0 to 31).
     */
    public FragmentRequestContractorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentRequestContractorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only index 0, the view model, is ever
        // registered, in setViewModel. The argument order must match the parent constructor's
        // parameters, because each cast slot becomes the view field in that position.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.view.View) bindings[30]
            );
        // Clears the tag on each view that carries a bound expression, then setRootTag tags the
        // root with this binding.
        this.address.setTag(null);
        this.bidsLabel.setTag(null);
        this.bidsSpinner.setTag(null);
        this.buildZoom.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.listIcon.setTag(null);
        this.mboundView0 = (com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with 0x40 alone. Every mask tested in
            // executeBindings (0x41, 0x43, 0x45, 0x49, 0x51, 0x61, 0x40) contains 0x40, so this
            // pass reads every property and also installs the text watchers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set while a pass is running that the
            // next pass has yet to consume.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 34 is accepted. Any other id returns false, so the caller learns the
        // variable does not belong to this layout. A value that is not a ContractorViewModel fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        // 34: viewModel
        if (34 == variableId) {
            setViewModel((com.caldanor.estimateon.contractor.request.ContractorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldanor.estimateon.contractor.request.ContractorViewModel viewModel) {
        // updateRegistration(0, ...) moves the property-change listener from any previous model to
        // this one, or drops it for null. Later notifications then arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every property mask, so a new model rereads all its properties. The
            // 0x40 bit is not set, so the text watchers are not installed again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel variable (id 34) changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.caldanor.estimateon.contractor.request.ContractorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.caldanor.estimateon.contractor.request.ContractorViewModel ViewModel, int fieldId) {
        // fieldId 0 is the id sent when every property changes, so it sets the whole-model bit
        // 0x1. Each other listed id sets one bit, per the flag mapping below. For example, fieldId
        // 21 sets 0x8 (phone), so the next pass reads only under masks containing 0x8, such as
        // 0x49. Returning true requests a rebind; any unlisted fieldId marks nothing and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during the pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelAddress = null;
        com.caldanor.estimateon.contractor.request.ContractorViewModel viewModel = mViewModel;
        java.lang.String viewModelPhone = null;
        boolean viewModelCanada = false;
        java.lang.String viewModelEmail = null;
        int viewModelCanadaViewGoneViewVISIBLE = 0;
        java.lang.String viewModelFirstName = null;

        // 0x7f covers bits 0 to 6; with none of them set there is nothing to read.
        if ((dirtyFlags & 0x7fL) != 0) {



                // Each property is read when its own bit, 0x1 (new model) or 0x40 (full
                // invalidation) is set; for email the mask is 0x51 = 0x40 | 0x10 | 0x1. With a
                // null model the locals keep their defaults, so the fields get null text and
                // viewModelCanada stays false.
                if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.address
                            viewModelAddress = viewModel.getAddress();
                        }
                }
                // canada has no bit of its own and is read only on 0x1 or 0x40. A true result
                // gives View.GONE and hides the four views. A false result, including a null
                // model, gives View.VISIBLE.
                if ((dirtyFlags & 0x41L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.canada
                            viewModelCanada = viewModel.isCanada();
                        }
                    if((dirtyFlags & 0x41L) != 0) {
                        if(viewModelCanada) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read viewModel.canada ? View.GONE : View.VISIBLE
                        viewModelCanadaViewGoneViewVISIBLE = ((viewModelCanada) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x45L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lastName
                            viewModelLastName = viewModel.getLastName();
                        }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.firstName
                            viewModelFirstName = viewModel.getFirstName();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdapters.setText(this.address, viewModelAddress);
        }
        // Watchers are installed only when 0x40 is set, that is on the first pass or after an
        // explicit invalidateAll. The three nulls mean no before, during or after text callbacks,
        // only the listener that writes back to the model.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.address, null, null, null, addressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.firstName, null, null, null, firstNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastName, null, null, null, lastNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phone, null, null, null, phoneandroidTextAttrChanged);
        }
        // All four views share one visibility value, so they are always shown or hidden together.
        if ((dirtyFlags & 0x41L) != 0) {

            this.bidsLabel.setVisibility(viewModelCanadaViewGoneViewVISIBLE);
            this.bidsSpinner.setVisibility(viewModelCanadaViewGoneViewVISIBLE);
            this.buildZoom.setVisibility(viewModelCanadaViewGoneViewVISIBLE);
            this.listIcon.setVisibility(viewModelCanadaViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            BindingAdapters.setText(this.email, viewModelEmail);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            BindingAdapters.setText(this.firstName, viewModelFirstName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            BindingAdapters.setText(this.lastName, viewModelLastName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            BindingAdapters.setText(this.phone, viewModelPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.firstName
        flag 2 (0x4L): viewModel.lastName
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel.email
        flag 5 (0x20L): viewModel.address
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.canada ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.canada ? View.GONE : View.VISIBLE
    flag mapping end*/
}
