/*
 * Binds a FeedbackViewModel to the name, email and feedback text fields in both directions. From
 * model to view, setViewModel and onChangeViewModel set dirty bits and a rebind runs
 * executeBindings, which writes only the changed strings into the fields. From view to model,
 * three InverseBindingListeners, attached as text watchers during a full bind, read the typed text
 * and call the matching setter on the current view model. mDirtyFlags is read and written under
 * the object's lock and is the state shared between notifications and the binding pass.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.viewModels.FeedbackViewModel;

public class ContentFeedbackBindingImpl extends ContentFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no sub-bindings are included, so mapBindings resolves only plain views.
        sIncludes = null;
        // Slots 4 to 8 hold the guidelines and input layouts, found by id; slots 1 to 3 are the
        // three text fields that receive values, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_guideline, 4);
        sViewsWithIds.put(R.id.right_guideline, 5);
        sViewsWithIds.put(R.id.name_layout, 6);
        sViewsWithIds.put(R.id.email_layout, 7);
        sViewsWithIds.put(R.id.feedback_layout, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel
            com.caldanor.estimateon.data.viewModels.FeedbackViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);



            if (viewModelJavaLangObjectNull) {
                // viewModel.setEmail((java.lang.String) callbackArg_0)
                viewModel.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the feedback field through setFeedback, skipped while no view model is
     * set.
     */
    private InverseBindingListener feedbackandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.feedback
            //         is viewModel.setFeedback((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feedback);
            // localize variables for thread safety
            // viewModel
            com.caldanor.estimateon.data.viewModels.FeedbackViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);



            if (viewModelJavaLangObjectNull) {
                // viewModel.setFeedback((java.lang.String) callbackArg_0)
                viewModel.setFeedback(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the name field through setName, skipped while no view model is set.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // viewModel
            com.caldanor.estimateon.data.viewModels.FeedbackViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);



            if (viewModelJavaLangObjectNull) {
                // viewModel.setName((java.lang.String) callbackArg_0)
                viewModel.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ContentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 9 views, the root plus eight children, which the private constructor
        // casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot; setViewModel uses slot 0 for the view model.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        // Clears the tags mapBindings used to find the fields and root, since the references are
        // now held directly.
        this.email.setTag(null);
        this.feedback.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which also attaches the three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is in every mask below and is the only bit that attaches the text
                // watchers, so a full invalidation rewrites all three fields and re-attaches the
                // listeners.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id (34) is accepted; other ids return false so the caller knows the
        // variable was not used.
        boolean variableSet = true;
        // variable id of "viewModel"
        if (34 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        // Registers observer slot 0 on the new model before storing it, so later property changes
        // reach onFieldChange; bit 0 then refreshes all three fields, observers of this binding
        // are notified and a rebind is scheduled. With a null model the next pass passes null to
        // setText for each field.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the view model; changes reported for any other slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FeedbackViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true to request a rebind; fieldId 0 sets bit
     * 0, which every field mask includes. Example: an email notification (id 9) sets 0x4, and the
     * next pass rewrites only the email field.
     */
    private boolean onChangeViewModel(FeedbackViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // name
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // email
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // feedback
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so that changes arriving mid-pass set new
        // bits for another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelFeedback = null;
        java.lang.String viewModelName = null;
        // Read once so every value in this pass comes from the same model, even if setViewModel
        // runs meanwhile.
        com.caldanor.estimateon.data.viewModels.FeedbackViewModel viewModel = mViewModel;

        // 0x1f covers all five flags.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 is a full bind, a new model or an email change; 0x19 and 0x13 do the same for
            // feedback and name.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.feedback
                        viewModelFeedback = viewModel.getFeedback();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.caldanor.estimateon.bindingAdapters.BindingAdapters.setText(this.email, viewModelEmail);
        }
        // Only a full invalidation attaches the watchers; property changes and setViewModel leave
        // them as they are.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedback, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feedbackandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.caldanor.estimateon.bindingAdapters.BindingAdapters.setText(this.feedback, viewModelFeedback);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.caldanor.estimateon.bindingAdapters.BindingAdapters.setText(this.name, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel.feedback
        flag 4 (0x10L): null
    flag mapping end*/
}
