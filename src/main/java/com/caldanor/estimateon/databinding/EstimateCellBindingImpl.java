/*
 * Fills the estimate cell's views from its three bound values through a bit mask of dirty flags.
 * Each setter stores its value, sets its bit, notifies property observers and asks for a rebind.
 * executeBindings later takes and clears the mask under the instance lock and updates only the
 * views whose inputs changed. Bit 0x1 is the estimate, 0x2 the action-mode flag and 0x4 the
 * listener, while 0x8 is used by invalidateAll to force a full pass.
 */
package com.caldanor.estimateon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EstimateCellBindingImpl extends EstimateCellBinding  {

    /**
     * No included layouts and no id-only views, so mapBindings locates all five views by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public EstimateCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of five views indexed by binding tag; slot 0 is the root
        // card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EstimateCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no observable is watched. The slots map as 1 checkbox, 4
        // description, 0 card, 2 job name and 3 price range.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the views.
        this.checkbox.setTag(null);
        this.description.setTag(null);
        this.estimateCell.setTag(null);
        this.jobName.setTag(null);
        this.priceRange.setTag(null);
        setRootTag(root);
        // Starts with a full pass so every view gets its first values on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The value 0x8 alone passes every test in
                // executeBindings (0x9, 0xa, 0xc), so all views refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has set bits that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11, 15 and 4 route to the three setters after a cast to each setter's type. Any
        // other id returns false and changes nothing.
        if (11 == variableId) {
            setEstimate((com.caldanor.estimateon.data.EstimateModelPricedV1) variable);
        }
        else if (15 == variableId) {
            setIsActionMode((boolean) variable);
        }
        else if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEstimate(@Nullable com.caldanor.estimateon.data.EstimateModelPricedV1 Estimate) {
        // The field is written before its bit is set, so the next pass reads the new value.
        // notifyPropertyChanged(11) informs observers, and requestRebind schedules the pass.
        this.mEstimate = Estimate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setIsActionMode(boolean IsActionMode) {
        this.mIsActionMode = IsActionMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered; only setters and invalidateAll
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting the mask under the lock makes a setter that runs during this
            // pass leave its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.caldanor.estimateon.data.QualityLevelModelPricedV1> estimateQualityLevels = null;
        float estimateLowTotalValue = 0.0f;
        float estimateHighTotalValue = 0.0f;
        // Fields are read once into locals so the whole pass works from one snapshot.
        com.caldanor.estimateon.data.EstimateModelPricedV1 estimate = mEstimate;
        java.lang.String estimateDescription = null;
        java.lang.String estimateName = null;
        java.lang.String estimateCurrencyCode = null;
        java.lang.String priceRangeText = null;
        int estimateSelectedQualityLevel = 0;
        com.caldanor.estimateon.data.QualityLevelModelPricedV1 estimateQualityLevelsGetSelectedQualityLevel = null;
        boolean IsActionMode = mIsActionMode;
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x9 means the estimate bit or the full-refresh bit.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null estimate the texts stay null and both totals stay 0.0f. The price
                // range is then formatted from 0 and 0 with a null currency code.
                if (estimate != null) {
                    // read estimate.description
                    estimateDescription = estimate.getDescription();
                    // read estimate.name
                    estimateName = estimate.getName();
                    // read estimate.selectedQualityLevel
                    estimateSelectedQualityLevel = estimate.getSelectedQualityLevel();
                    // read estimate.qualityLevels
                    estimateQualityLevels = estimate.getQualityLevels();
                    // read estimate.currencyCode
                    estimateCurrencyCode = estimate.getCurrencyCode();
                }


                // The selected level is used directly as a list index. For example, a value of 1
                // with three levels picks the second element. The index must lie within the list,
                // because List.get throws otherwise.
                if (estimateQualityLevels != null) {
                    // read estimate.qualityLevels.get(estimate.getSelectedQualityLevel())
                    estimateQualityLevelsGetSelectedQualityLevel = estimateQualityLevels.get(estimateSelectedQualityLevel);
                }


                // If the chosen level is null, both totals remain 0.0f.
                if (estimateQualityLevelsGetSelectedQualityLevel != null) {
                    // read estimate.qualityLevels.get(estimate.getSelectedQualityLevel()).highTotalPrice
                    estimateHighTotalValue = estimateQualityLevelsGetSelectedQualityLevel.getHighTotalPrice();
                    // read estimate.qualityLevels.get(estimate.getSelectedQualityLevel()).lowTotalPrice
                    estimateLowTotalValue = estimateQualityLevelsGetSelectedQualityLevel.getLowTotalPrice();
                }
                // read com.caldanor.estimateon.util.PricingUtil.INSTANCE.getFormattedPriceRange(java.lang.Double.valueOf(estimateLowTotalValue), java.lang.Double.valueOf(estimateHighTotalValue), estimateCurrencyCode)
                priceRangeText = com.caldanor.estimateon.util.PricingUtil.INSTANCE.getFormattedPriceRange(java.lang.Double.valueOf(estimateLowTotalValue), java.lang.Double.valueOf(estimateHighTotalValue), estimateCurrencyCode);
        }
        // 0xa means the action-mode bit or the full-refresh bit. The flag is passed to
        // BindingAdapters.setIsVisible for the checkbox.
        if ((dirtyFlags & 0xaL) != 0) {

            com.caldanor.estimateon.bindingAdapters.BindingAdapters.setIsVisible(this.checkbox, (boolean)(IsActionMode));
        }
        // Runs under the same mask as the read block, so the three strings computed there are
        // always the ones written.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, estimateDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobName, estimateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceRange, priceRangeText);
        }
        // 0xc means the listener bit or the full-refresh bit. A null listener is set as given,
        // which removes the card's click handler.
        if ((dirtyFlags & 0xcL) != 0) {

            this.estimateCell.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): estimate
        flag 1 (0x2L): isActionMode
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
