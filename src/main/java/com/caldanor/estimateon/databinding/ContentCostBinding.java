/*
 * Declares the data-binding holder for the cost screen. It shows labelled material, labor,
 * equipment and contractor costs, a total cost with a progress spinner, job details, a quantity
 * editor with minus and plus buttons, a unit label with a definition button, and a seek bar with
 * low and high labels beside a quality-level group. A subclass passes every view through the
 * protected constructor and implements setCost to bind a CostViewModel, which getCost returns. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the content_cost layout, cast to this type.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.customViews.CustomEditText;
import com.caldanor.estimateon.data.viewModels.CostViewModel;

public abstract class ContentCostBinding extends ViewDataBinding  {

    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView contractorCost;
    @NonNull
    public final TextView contractorCostLabel;
    @NonNull
    public final TextView equipmentCost;
    @NonNull
    public final TextView equipmentCostLabel;
    @NonNull
    public final TextView highLabel;
    @NonNull
    public final TextView jobDetails;
    @NonNull
    public final TextView jobDetailsLabel;
    @NonNull
    public final TextView laborCost;
    @NonNull
    public final TextView laborCostLabel;
    @NonNull
    public final TextView lowLabel;
    @NonNull
    public final View lowerDivider;
    @NonNull
    public final TextView materialCost;
    @NonNull
    public final TextView materialCostLabel;
    @NonNull
    public final TextView materialQlLabel;
    @NonNull
    public final ImageButton minusButton;
    @NonNull
    public final ImageButton plusButton;
    @NonNull
    public final TextView priceBreakdown;
    /**
     * A ConstraintLayout Group, so a visibility change on it applies to every view it references
     * at once.
     */
    @NonNull
    public final Group qualityLevelGroup;
    @NonNull
    public final CustomEditText quantity;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView totalCost;
    @NonNull
    public final ProgressBar totalCostSpinner;
    @NonNull
    public final TextView unit;
    @NonNull
    public final ImageView unitDefinitionButton;
    @NonNull
    public final Space unitSpace;
    @NonNull
    public final View upperDivider;
    /**
     * Holds the view model set through setCost; it is null until one is given, and getCost returns
     * it unchanged.
     */
    protected CostViewModel mCost;

    /**
     * Views arrive in alphabetical order of their field names. A subclass must pass them in
     * exactly this order, because many share the TextView type and a swap would still compile.
     */
    protected ContentCostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline bottomGuideline, TextView contractorCost, TextView contractorCostLabel
        , TextView equipmentCost, TextView equipmentCostLabel, TextView highLabel
        , TextView jobDetails, TextView jobDetailsLabel, TextView laborCost, TextView laborCostLabel
        , TextView lowLabel, View lowerDivider, TextView materialCost, TextView materialCostLabel
        , TextView materialQlLabel, ImageButton minusButton, ImageButton plusButton
        , TextView priceBreakdown, Group qualityLevelGroup, CustomEditText quantity
        , SeekBar seekBar, TextView title, TextView totalCost, ProgressBar totalCostSpinner
        , TextView unit, ImageView unitDefinitionButton, Space unitSpace, View upperDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.contractorCost = contractorCost;
        this.contractorCostLabel = contractorCostLabel;
        this.equipmentCost = equipmentCost;
        this.equipmentCostLabel = equipmentCostLabel;
        this.highLabel = highLabel;
        this.jobDetails = jobDetails;
        this.jobDetailsLabel = jobDetailsLabel;
        this.laborCost = laborCost;
        this.laborCostLabel = laborCostLabel;
        this.lowLabel = lowLabel;
        this.lowerDivider = lowerDivider;
        this.materialCost = materialCost;
        this.materialCostLabel = materialCostLabel;
        this.materialQlLabel = materialQlLabel;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.priceBreakdown = priceBreakdown;
        this.qualityLevelGroup = qualityLevelGroup;
        this.quantity = quantity;
        this.seekBar = seekBar;
        this.title = title;
        this.totalCost = totalCost;
        this.totalCostSpinner = totalCostSpinner;
        this.unit = unit;
        this.unitDefinitionButton = unitDefinitionButton;
        this.unitSpace = unitSpace;
        this.upperDivider = upperDivider;
    }

    /**
     * Abstract, so the subclass decides how a new CostViewModel is stored and pushed to the views;
     * getCost only reads mCost.
     */
    public abstract void setCost(@Nullable CostViewModel cost);

    @Nullable
    public CostViewModel getCost() {
        return mCost;
    }

    @NonNull
    public static ContentCostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent(). The deprecated overload takes it from the caller
        // instead.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentCostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates content_cost into root, attaching only when attachToRoot is true, and casts the
        // binding the binder creates for that layout.
        return (ContentCostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_cost, root, attachToRoot, component);
    }

    @NonNull
    public static ContentCostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentCostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root's XML layout parameters are not applied, and the view stays
        // detached until the caller adds it.
        return (ContentCostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_cost, null, false, component);
    }

    @NonNull
    public static ContentCostBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using DataBindingUtil.getDefaultComponent() as the component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCostBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be inflated from content_cost; the layout id selects which binding
        // class the binder builds for it.
        return (ContentCostBinding)bind(component, view, R.layout.content_cost);
    }
}
