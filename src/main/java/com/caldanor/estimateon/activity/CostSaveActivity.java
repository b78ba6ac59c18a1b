/*
 * Prices and saves a new estimate for the job of the estimate selected in the local data store,
 * within the stored project; the screen closes at once if either one is missing. Quantity changes
 * ask the server for a priced preview and show it without saving anything. The check menu item
 * creates the estimate on the server, then fetches its priced version by the new id. That priced
 * version is added to the data store, and the jobs screen is then opened with clearing flags.
 */
package com.caldanor.estimateon.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.CreateEstimate;
import com.caldanor.estimateon.data.EstimateModelPricedV1;
import com.caldanor.estimateon.data.EstimateModelV2;
import com.caldanor.estimateon.jobs.JobsActivity;
import com.caldanor.estimateon.network.EOClientAdapter;
import com.caldanor.estimateon.network.ErrorType;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

public final class CostSaveActivity extends CostActivity
{
    // region members
    private MenuItem mCheckMenuButton;

    private ProgressDialog        mProgressDialog;
    /**
     * Working copy of the selected estimate; previews store their priced quantity on it, and an
     * empty preview reads it back to reset the field.
     */
    private EstimateModelPricedV1 mEstimate;
    // endregion

    // region system
    @Override
    protected void onCreate(final Bundle lpSavedInstanceState)
    {
        super.onCreate(lpSavedInstanceState);

        mEstimate = getDataStore().getSelectedEstimate();
        mProject = getDataStore().getProject();

        if (mEstimate == null || mProject == null)
        {
            finish();
            return;
        }

        init();
    }
    // endregion

    // region events
    @Override
    protected void onQuantityChanged()
    {
        super.onQuantityChanged();

        getEstimatePreview();
    }

    @Override
    protected void onQualityChanged()
    {
        super.onQuantityChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu lpMenu)
    {
        final MenuInflater lpMenuInflater = getMenuInflater();
        lpMenuInflater.inflate(R.menu.cost_save_menu, lpMenu);

        // Kept so onCheck can disable the item while a create request is running; onCheck depends
        // on the menu having been built first.
        mCheckMenuButton = lpMenu.findItem(R.id.check);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem lpMenuItem)
    {
        switch (lpMenuItem.getItemId())
        {
            case R.id.check:
                onCheck();
                break;

            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Asks the system to rebuild the menu, which calls onCreateOptionsMenu again and reassigns
        // mCheckMenuButton.
        invalidateOptionsMenu();

        return super.onOptionsItemSelected(lpMenuItem);
    }
    // endregion

    // region helpers
    private void onCheck()
    {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.creating_project));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // Disabled so that another tap cannot start a second create while this one runs; this
        // observer re-enables it only on error.
        mCheckMenuButton.setEnabled(false);

        // Create and priced fetch run as one chain: flatMap calls getPricedEstimate with the new
        // estimate's id only after the create emits, and an error in either step reaches onError.
        final Maybe<EstimateModelPricedV1> lpCreateEstimateSingle = createEstimate(mEstimate.getJobId()).flatMap(
                new Function<EstimateModelV2, MaybeSource<? extends EstimateModelPricedV1>>()
                {
                    @Override
                    public MaybeSource<? extends EstimateModelPricedV1> apply(EstimateModelV2 estimateModelV2)
                    {
                        return getPricedEstimate(estimateModelV2.getId());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        final DisposableMaybeObserver<EstimateModelPricedV1> lpCreateEstimateObserver = new DisposableMaybeObserver<EstimateModelPricedV1>()
        {
            @Override
            public void onSuccess(EstimateModelPricedV1 estimateModelPricedV1)
            {
                getDataStore().addEstimate(estimateModelPricedV1, null);

                mProgressDialog.dismiss();
                navigateToJobsActivity();
            }

            @Override
            public void onError(Throwable e)
            {
                handleError(ErrorType.NETWORK_ESTIMATE, e);

                mProgressDialog.dismiss();
                mCheckMenuButton.setEnabled(true);
            }

            @Override
            public void onComplete()
            {
                // With an empty result the progress dialog closes, nothing is stored, and this
                // observer leaves the check item disabled.
                mProgressDialog.dismiss();
            }
        };

        lpCreateEstimateSingle.subscribeWith(lpCreateEstimateObserver);
        getCompositeDisposable().add(lpCreateEstimateObserver);
    }

    public void init()
    {
        initViewModel(mEstimate);
    }

    public void getEstimatePreview()
    {
        // No preview is requested without a selected estimate, and the update timer is not
        // started.
        if (mEstimate == null)
        {
            return;
        }

        startUpdateTimer();

        final CreateEstimate lpCreateEstimate = new CreateEstimate();
        lpCreateEstimate.setJobId(mEstimate.getJobId());
        lpCreateEstimate.setProjectId(mEstimate.getProjectId());
        // The quantity is passed exactly as the view model returns it, without parsing.
        lpCreateEstimate.setQuantity(mCostViewModel.getQuantity());

        final EOClientAdapter lpEoHttpClient = getEoHttpClient();
        final String lpTranslationLanguage = getString(R.string.translation_language);
        final String lpEstimateCountry = mAddress.getCountry();

        final Maybe<EstimateModelPricedV1> lpCostEstimateSingle = lpEoHttpClient.estimatePreview(this,
                                                                                    lpTranslationLanguage,
                                                                                    lpEstimateCountry,
                                                                                    lpCreateEstimate)
                                                                            .subscribeOn(Schedulers.io())
                                                                            .observeOn(AndroidSchedulers.mainThread());

        final DisposableMaybeObserver<EstimateModelPricedV1> lpCostEstimateObserver = new DisposableMaybeObserver<EstimateModelPricedV1>()
        {
            @Override
            public void onSuccess(EstimateModelPricedV1 estimate)
            {
                updateViewModel(estimate);

                // The quantity the preview was priced for, a whole number.
                mEstimate.setQuantity(estimate.getQuantity());

                endUpdateTimer();
            }

            @Override
            public void onError(Throwable e)
            {
                endUpdateTimer();

                handleError(ErrorType.NETWORK_ESTIMATE, e);
            }

            @Override
            public void onComplete()
            {
                // When the preview returns nothing, the field is reset to the quantity from the
                // last successful preview, or to the selected estimate's own quantity if no
                // preview has succeeded yet.
                mCostViewModel.setQuantity(String.valueOf(mEstimate.getQuantity()));

                endUpdateTimer();
            }
        };

        lpCostEstimateSingle.subscribeWith(lpCostEstimateObserver);
        getCompositeDisposable().add(lpCostEstimateObserver);
    }

    public void navigateToJobsActivity()
    {
        final Intent lpIntent = new Intent(this, JobsActivity.class);
        lpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(lpIntent);
    }
    // endregion
}
