/*
 * Declares the data-binding holder for the add-contractor form. It exposes six TextInputEditText
 * fields (company name, first and last name, address, phone, email), each with its
 * TextInputLayout, inside a ConstraintLayout with left and right guidelines, plus a Contractor
 * variable. Subclasses receive every view through the protected constructor and implement
 * setContractor, while getContractor returns whatever is stored in mContractor. All the static
 * inflate and bind methods route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the content_add_contractor layout and cast the result to this type.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Contractor;

public abstract class ContentAddContractorBinding extends ViewDataBinding  {

    @NonNull
    public final TextInputEditText address;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final TextInputEditText companyName;
    @NonNull
    public final TextInputLayout companyNameLayout;
    @NonNull
    public final ConstraintLayout contractorInfoLayout;
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText firstName;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final TextInputEditText lastName;
    @NonNull
    public final TextInputLayout lastNameLayout;
    @NonNull
    public final TextInputEditText phone;
    @NonNull
    public final TextInputLayout phoneLayout;
    /**
     * Set by the subclass's setContractor; it stays null until a contractor is given, and
     * getContractor returns it as is.
     */
    protected Contractor mContractor;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the implementation in this package
     * passes 0.
     */
    protected ContentAddContractorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText address, TextInputLayout addressLayout, TextInputEditText companyName
        , TextInputLayout companyNameLayout, ConstraintLayout contractorInfoLayout
        , TextInputEditText email, TextInputLayout emailLayout, TextInputEditText firstName
        , TextInputLayout firstNameLayout, Guideline guidelineLeft, Guideline guidelineRight
        , TextInputEditText lastName, TextInputLayout lastNameLayout, TextInputEditText phone
        , TextInputLayout phoneLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressLayout = addressLayout;
        this.companyName = companyName;
        this.companyNameLayout = companyNameLayout;
        this.contractorInfoLayout = contractorInfoLayout;
        this.email = email;
        this.emailLayout = emailLayout;
        this.firstName = firstName;
        this.firstNameLayout = firstNameLayout;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.lastName = lastName;
        this.lastNameLayout = lastNameLayout;
        this.phone = phone;
        this.phoneLayout = phoneLayout;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind so the six text
     * fields are refreshed from it.
     */
    public abstract void setContractor(@Nullable Contractor contractor);

    @Nullable
    public Contractor getContractor() {
        return mContractor;
    }

    @NonNull
    public static ContentAddContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component. The deprecated ones let the
        // caller supply it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentAddContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates content_add_contractor into root, attaching only when
        // attachToRoot is true, and returns the binding built for that layout. The cast throws
        // ClassCastException if the layout maps to another binding class.
        return (ContentAddContractorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_add_contractor, root, attachToRoot, component);
    }

    @NonNull
    public static ContentAddContractorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentAddContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above but with no parent and no attaching, so the caller must add
        // getRoot() to a view hierarchy itself.
        return (ContentAddContractorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_add_contractor, null, false, component);
    }

    @NonNull
    public static ContentAddContractorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentAddContractorBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view that was inflated from content_add_contractor; the layout id
        // tells the binder which binding class to build.
        return (ContentAddContractorBinding)bind(component, view, R.layout.content_add_contractor);
    }
}
