/*
 * Binds a CostViewModel to the cost content layout. It finds the layout's views once, listens to
 * the view model's property notifications, and on each rebind copies only the changed values into
 * text views, the quality-level group, the seek bar and the unit definition button. Changes reach
 * mDirtyFlags through setCost, or through onFieldChange and onChangeCost, and a rebind then runs
 * executeBindings, which snapshots and clears the bits and updates only the views whose mask
 * overlaps them. Each method reads and writes mDirtyFlags under the object's lock, since it is the
 * state shared between notifications and the binding pass.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.viewModels.CostViewModel;

public class ContentCostBindingImpl extends ContentCostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no sub-bindings are included, so mapBindings resolves only plain views.
        sIncludes = null;
        // Maps view ids to slots 13 to 28 of the bindings array for views found by id alone; slots
        // 1 to 12 hold the twelve views that receive values in executeBindings, and slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.job_details_label, 13);
        sViewsWithIds.put(R.id.total_cost_spinner, 14);
        sViewsWithIds.put(R.id.price_breakdown, 15);
        sViewsWithIds.put(R.id.material_cost_label, 16);
        sViewsWithIds.put(R.id.labor_cost_label, 17);
        sViewsWithIds.put(R.id.contractor_cost_label, 18);
        sViewsWithIds.put(R.id.equipment_cost_label, 19);
        sViewsWithIds.put(R.id.low_label, 20);
        sViewsWithIds.put(R.id.high_label, 21);
        sViewsWithIds.put(R.id.plus_button, 22);
        sViewsWithIds.put(R.id.minus_button, 23);
        sViewsWithIds.put(R.id.material_ql_label, 24);
        sViewsWithIds.put(R.id.lower_divider, 25);
        sViewsWithIds.put(R.id.upper_divider, 26);
        sViewsWithIds.put(R.id.bottom_guideline, 27);
        sViewsWithIds.put(R.id.unit_space, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContentCostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 29 views, the root plus 28
        // children, which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ContentCostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and setCost uses slot 0 for the cost view
        // model; each cast must match the view type at that index, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (com.caldanor.estimateon.customViews.CustomEditText) bindings[8]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Space) bindings[28]
            , (android.view.View) bindings[26]
            );
        // Clears the tag mapBindings used to find this view, since the reference is now held
        // directly.
        this.contractorCost.setTag(null);
        this.equipmentCost.setTag(null);
        this.jobDetails.setTag(null);
        this.laborCost.setTag(null);
        this.materialCost.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qualityLevelGroup.setTag(null);
        this.quantity.setTag(null);
        this.seekBar.setTag(null);
        this.title.setTag(null);
        this.totalCost.setTag(null);
        this.unit.setTag(null);
        this.unitDefinitionButton.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, so every view is filled before the first frame that runs
        // the pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 9 (0x200), which every mask in executeBindings
                // includes, so a full pass covers any bits that were already pending.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No layouts are included, so there are no child bindings to ask; any set bit means
            // work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the cost variable, so the caller can tell the
        // variable does not belong to this layout; an object of the wrong type fails the cast in
        // setCost.
        boolean variableSet = true;
        // variable id of "cost"
        if (7 == variableId) {
            setCost((CostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCost(@Nullable CostViewModel Cost) {
        // Registers observer slot 0 on the new view model before storing it, so its later property
        // changes reach onFieldChange while the previous model stops reporting here; a null model
        // is accepted and the next pass writes null texts and hides the unit definition button.
        updateRegistration(0, Cost);
        this.mCost = Cost;
        synchronized(this) {
            // Bit 0 is part of every per-view mask, so the new model refreshes every cost-derived
            // view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that the cost variable (id 7) changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, filled by setCost, so any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCost((CostViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit and returns true so a rebind is requested; unknown
     * ids return false and change nothing. Name, job details and the number of quality levels have
     * no bit of their own, so they refresh only through fieldId 0, setCost or invalidateAll.
     * Example: a totalCost notification (id 32) sets 0x2, and the next pass rewrites only the
     * totalCost text.
     */
    private boolean onChangeCost(CostViewModel Cost, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // totalCost
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // equipmentCost
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // materialCost
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // laborCost
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // licensedContractorCost
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // quantity
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // unitOfMeasure
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // showUnitOfMeasureDefinition
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so that a change arriving while views are
        // being set raises new bits and another rebind, instead of being wiped by this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null or the value is not needed in this
        // pass: null strings, zero levels and false flags.
        java.lang.String contentCostJobDetails = null;
        boolean showUnitOfMeasureDefinition = false;
        java.lang.String nameContentCost = null;
        java.lang.String unitOfMeasureContentCost = null;
        int numberOfQualityLevelsContentCost = 0;
        int androidVisibilityViewSingleQualityLevel = 0;
        int unitDefinitionButtonVisibility = 0;
        boolean singleQualityLevel = false;
        com.caldanor.estimateon.data.viewModels.CostViewModel contentCost = null;
        java.lang.String contentCostQuantity = null;
        int subNumberOfQualityLevelsContentCost1 = 0;
        java.lang.String contentCostMaterialCost = null;
        java.lang.String contentCostLaborCost = null;
        java.lang.String contentCostTotalCost = null;
        java.lang.String contentCostEquipmentCost = null;
        java.lang.String contentCostLicensedContractorCost = null;

        // 0x3ff covers bits 0 to 9, every input flag; bits 10 to 13 are only ever set inside this
        // method on the local copy.
        if ((dirtyFlags & 0x3ffL) != 0) {



                // read cost
                contentCost = mCost;
            // 0x201 means the whole cost object changed or a full invalidation is pending; these
            // three values are read only then.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (contentCost != null) {
                        // read cost.name
                        nameContentCost = contentCost.getName();
                        // read cost.numberOfQualityLevels
                        numberOfQualityLevelsContentCost = contentCost.getNumberOfQualityLevels();
                        // read cost.jobDetails
                        contentCostJobDetails = contentCost.getJobDetails();
                    }


                // read cost.numberOfQualityLevels < 2
                singleQualityLevel = numberOfQualityLevelsContentCost < 2;
                // read cost.numberOfQualityLevels - 1
                subNumberOfQualityLevelsContentCost1 = numberOfQualityLevelsContentCost - 1;
                // Records which side of the quality-level ternary applies in the local copy, using
                // flags 10 and 11 of the mapping below.
                if((dirtyFlags & 0x201L) != 0) {
                    if(singleQualityLevel) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read cost.numberOfQualityLevels < 2 ? View.GONE : View.VISIBLE
                    androidVisibilityViewSingleQualityLevel = ((singleQualityLevel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Each per-property mask is bit 9 plus bit 0 plus that property's own bit; 0x203 adds
            // bit 1, totalCost, and the masks further down follow the same pattern for bits 2 to
            // 8.
            if ((dirtyFlags & 0x203L) != 0) {

                    if (contentCost != null) {
                        // read cost.totalCost
                        contentCostTotalCost = contentCost.getTotalCost();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (contentCost != null) {
                        // read cost.showUnitOfMeasureDefinition
                        showUnitOfMeasureDefinition = contentCost.getShowUnitOfMeasureDefinition();
                    }
                // Records which side of the unit definition ternary applies, using flags 12 and 13
                // of the mapping below.
                if((dirtyFlags & 0x301L) != 0) {
                    if(showUnitOfMeasureDefinition) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read cost.showUnitOfMeasureDefinition ? View.VISIBLE : View.GONE
                    unitDefinitionButtonVisibility = ((showUnitOfMeasureDefinition) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (contentCost != null) {
                        // read cost.materialCost
                        contentCostMaterialCost = contentCost.getMaterialCost();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (contentCost != null) {
                        // read cost.equipmentCost
                        contentCostEquipmentCost = contentCost.getEquipmentCost();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (contentCost != null) {
                        // read cost.laborCost
                        contentCostLaborCost = contentCost.getLaborCost();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (contentCost != null) {
                        // read cost.licensedContractorCost
                        contentCostLicensedContractorCost = contentCost.getLicensedContractorCost();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (contentCost != null) {
                        // read cost.quantity
                        contentCostQuantity = contentCost.getQuantity();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (contentCost != null) {
                        // read cost.unitOfMeasure
                        unitOfMeasureContentCost = contentCost.getUnitOfMeasure();
                    }
            }
        }


            // Each write reuses the mask of the matching read above, so a view is set only in a
            // pass where its value was read.
            if ((dirtyFlags & 0x221L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contractorCost, contentCostLicensedContractorCost);
            }
            if ((dirtyFlags & 0x205L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.equipmentCost, contentCostEquipmentCost);
            }
            if ((dirtyFlags & 0x201L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobDetails, contentCostJobDetails);
                // Fewer than two quality levels hides the whole quality-level group.
                this.qualityLevelGroup.setVisibility(androidVisibilityViewSingleQualityLevel);
                // The seek bar positions run from 0 to one less than the level count. Example:
                // with 3 levels the maximum is 2 and the group is visible; with 1 level the group
                // is GONE.
                this.seekBar.setMax(subNumberOfQualityLevelsContentCost1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, nameContentCost);
            }
            if ((dirtyFlags & 0x211L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.laborCost, contentCostLaborCost);
            }
            if ((dirtyFlags & 0x209L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.materialCost, contentCostMaterialCost);
            }
            if ((dirtyFlags & 0x241L) != 0) {

                // Quantity is written through the app's own BindingAdapters.setText rather than
                // the library TextViewBindingAdapter used for the other texts.
                com.caldanor.estimateon.bindingAdapters.BindingAdapters.setText(this.quantity, contentCostQuantity);
            }
            if ((dirtyFlags & 0x203L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalCost, contentCostTotalCost);
            }
            if ((dirtyFlags & 0x281L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unit, unitOfMeasureContentCost);
            }
            if ((dirtyFlags & 0x301L) != 0) {

                // Shows the unit definition button only when the model's
                // showUnitOfMeasureDefinition is true; a null model leaves it GONE.
                this.unitDefinitionButton.setVisibility(unitDefinitionButtonVisibility);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cost
        flag 1 (0x2L): cost.totalCost
        flag 2 (0x4L): cost.equipmentCost
        flag 3 (0x8L): cost.materialCost
        flag 4 (0x10L): cost.laborCost
        flag 5 (0x20L): cost.licensedContractorCost
        flag 6 (0x40L): cost.quantity
        flag 7 (0x80L): cost.unitOfMeasure
        flag 8 (0x100L): cost.showUnitOfMeasureDefinition
        flag 9 (0x200L): null
        flag 10 (0x400L): cost.numberOfQualityLevels < 2 ? View.GONE : View.VISIBLE
        flag 11 (0x800L): cost.numberOfQualityLevels < 2 ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): cost.showUnitOfMeasureDefinition ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): cost.showUnitOfMeasureDefinition ? View.VISIBLE : View.GONE
    flag mapping end*/
}
