/*
 * Abstract base of the cost screen for one estimate. onCreate inflates the layout and reads the
 * estimate id and the stored address. A subclass then calls initViewModel with the priced
 * estimate, which wires the seek bar, quantity field and buttons to a CostViewModel and forwards
 * changes to the onQuantityChanged and onQualityChanged hooks. startUpdateTimer and endUpdateTimer
 * bracket a pricing request, so the spinner replaces the total only if the request outlasts the
 * delay. createEstimate and getPricedEstimate build the network calls from the view model's
 * quantity and quality.
 */
package com.caldanor.estimateon.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.caldanor.estimateon.BR;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Address;
import com.caldanor.estimateon.data.CreateEstimate;
import com.caldanor.estimateon.data.EstimateModelPricedV1;
import com.caldanor.estimateon.data.EstimateModelV2;
import com.caldanor.estimateon.data.Project;
import com.caldanor.estimateon.data.UnitDefinition;
import com.caldanor.estimateon.data.viewModels.CostViewModel;
import com.caldanor.estimateon.databinding.ActivityCostBinding;
import com.caldanor.estimateon.databinding.ContentCostBinding;

import io.reactivex.Maybe;

/**
 * Cost screen of one estimate: the quality seek bar, the quantity field with its plus and minus
 * buttons, and the price ranges. Subclasses price each change through onQuantityChanged and
 * onQualityChanged.
 */
public abstract class CostActivity extends AbstractActivity
{
    // region members
    /**
     * The spinner replaces the total only when a pricing request takes longer than this.
     */
    private static final long UPDATE_DELAY_MS = 500;

    /**
     * Null when the starting intent carries no "estimateId" extra.
     */
    protected String                mEstimateId;
    protected CostViewModel         mCostViewModel;
    protected boolean               mIsSaving;
    protected Address               mAddress;
    /**
     * Not assigned here; createEstimate reads its id, so it must be set before that call.
     */
    protected Project               mProject;

    private ActivityCostBinding mBinding;
    private final Handler       mUpdateHandler  = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so removeCallbacks can find and cancel the exact instance that
     * postDelayed queued.
     */
    private final Runnable      mShowSpinner    = () -> showSpinner(true);
    // endregion

    // region system
    @Override
    protected void onCreate(final Bundle lpSavedInstanceState)
    {
        super.onCreate(lpSavedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_cost);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mEstimateId = getIntent().getStringExtra("estimateId");
        mAddress = getDataStore().getAddress();
    }

    @Override
    protected void onDestroy()
    {
        // Drops a spinner that is still waiting, so it cannot touch the views after the activity
        // is gone.
        mUpdateHandler.removeCallbacks(mShowSpinner);
        super.onDestroy();
    }

    @Override
    public void validationStarted() { }

    @Override
    public void validationFinished() { }
    // endregion

    // region events
    /**
     * Takes the typed quantity into the view model; an empty or zero quantity returns to the
     * estimate's default.
     */
    protected void onQuantityChanged()
    {
        hideKeyboard();
        // The text is passed as typed, without parsing.
        mCostViewModel.setQuantity(getContentCost().quantity.getText().toString());
    }

    /**
     * Empty by default; subclasses override it to reprice after the quality level changes.
     */
    protected void onQualityChanged() { }
    // endregion

    // region view model
    protected void initViewModel(final EstimateModelPricedV1 lpEstimate)
    {
        mCostViewModel = new CostViewModel(lpEstimate, getLocale(), lpEstimate.getCurrencyCode(), this);
        mCostViewModel.setQuantity(String.valueOf(lpEstimate.getQuantity()));
        // The definition button is offered only when the unit has definition text.
        mCostViewModel.setShowUnitOfMeasureDefinition(
                !mCostViewModel.getUOM(lpEstimate.getUnitOfMeasure(), UnitDefinition.DEFINITION).isEmpty());
        mBinding.setCost(mCostViewModel);

        final ContentCostBinding lpContentCost = getContentCost();
        // Set before the listener below exists, so this first position triggers no
        // onQualityChanged.
        lpContentCost.seekBar.setProgress(mCostViewModel.getCurrentQualityLevel());
        // No binding writes the seek bar's progress, so it follows the view model's level here,
        // e.g. when a failed update puts the stored level back.
        mCostViewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId)
            {
                if (propertyId == BR.currentQualityLevel)
                {
                    lpContentCost.seekBar.setProgress(mCostViewModel.getCurrentQualityLevel());
                }
            }
        });
        lpContentCost.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
            {
                // The setProgress call in the callback above also lands here. Because it sets the
                // level the model already has, this check stops it from writing the level back and
                // repricing, while a user drag to a new level passes.
                if (progress != mCostViewModel.getCurrentQualityLevel())
                {
                    mCostViewModel.setCurrentQualityLevel(progress);
                    onQualityChanged();
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) { }
        });

        lpContentCost.plusButton.setOnClickListener(v -> changeQuantityBy(1));
        lpContentCost.minusButton.setOnClickListener(v -> changeQuantityBy(-1));
        // Closing the keyboard also takes in the typed quantity, so a value is used even without
        // pressing Done.
        lpContentCost.quantity.setOnKeyboardHidden(this::onQuantityChanged);
        lpContentCost.quantity.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                onQuantityChanged();
            }
            // Returning false leaves the action unconsumed, so the editor's default Done handling
            // still runs.
            return false;
        });
        // Shows the unit's title and definition; OK has no listener and just dismisses the dialog.
        lpContentCost.unitDefinitionButton.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(mCostViewModel.getUOM(lpEstimate.getUnitOfMeasure(), UnitDefinition.TITLE))
                .setMessage(mCostViewModel.getUOM(lpEstimate.getUnitOfMeasure(), UnitDefinition.DEFINITION))
                .setPositiveButton(R.string.ok, null)
                .show());
    }

    protected void updateViewModel(final EstimateModelPricedV1 lpEstimate)
    {
        mCostViewModel.updateEstimate(lpEstimate);
    }

    /**
     * The quantity never goes below one with the minus button.
     */
    private void changeQuantityBy(final int lpStep)
    {
        int lpQuantity;
        try
        {
            lpQuantity = Integer.parseInt(getContentCost().quantity.getText().toString());
        }
        catch (final NumberFormatException e)
        {
            // Text that is empty, not a number or outside the int range falls back to the
            // estimate's default; e.g. a default of 5 with plus gives 6.
            lpQuantity = mCostViewModel.getEstimate().getDefaultValue();
        }
        // E.g. "1" with minus gives 0, so the field is left as it is. "2147483647" with plus wraps
        // to a negative sum and is also left.
        if (lpQuantity + lpStep < 1)
        {
            return;
        }
        getContentCost().quantity.setText(String.valueOf(lpQuantity + lpStep));
        // Writing the text alone does not reach the view model, so the new value is pushed through
        // the same path as typing.
        onQuantityChanged();
    }
    // endregion

    // region update timer
    protected void startUpdateTimer()
    {
        // Removing first restarts the wait on each call: calls at 0 ms and 300 ms show the spinner
        // at 800 ms unless endUpdateTimer runs before then.
        mUpdateHandler.removeCallbacks(mShowSpinner);
        mUpdateHandler.postDelayed(mShowSpinner, UPDATE_DELAY_MS);
    }

    protected void endUpdateTimer()
    {
        mUpdateHandler.removeCallbacks(mShowSpinner);
        showSpinner(false);
        mIsSaving = false;
    }

    private void showSpinner(final boolean lpShow)
    {
        getContentCost().totalCostSpinner.setVisibility(lpShow ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the total's space while the spinner shows, whereas the hidden spinner is
        // GONE.
        getContentCost().totalCost.setVisibility(lpShow ? View.INVISIBLE : View.VISIBLE);
    }
    // endregion

    // region network
    protected Maybe<EstimateModelV2> createEstimate(final String lpJobId)
    {
        final CreateEstimate lpCreateEstimate = new CreateEstimate();
        lpCreateEstimate.setJobId(lpJobId);
        lpCreateEstimate.setProjectId(mProject.getId());
        lpCreateEstimate.setQuantity(mCostViewModel.getQuantity());
        lpCreateEstimate.setSelectedQualityLevel(String.valueOf(mCostViewModel.getCurrentQualityLevel()));

        // Needs mAddress from onCreate and mProject to be set. The request goes out in the
        // language named by the translation_language resource.
        return getEoHttpClient().estimateCreate(this, getString(R.string.translation_language),
                mAddress.getCountry(), lpCreateEstimate);
    }

    protected Maybe<EstimateModelPricedV1> getPricedEstimate(final String lpEstimateId)
    {
        return getEoHttpClient().estimateGet(this, getString(R.string.translation_language), lpEstimateId);
    }
    // endregion

    private ContentCostBinding getContentCost()
    {
        return mBinding.contentCost;
    }
}
