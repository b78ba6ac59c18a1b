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

import g.c.b0.b;
import g.c.j_2;
import g.c.n;
import g.c.z.d_2;

import i.s;

/**
 * Cost screen for an estimate that is not yet saved. Quantity edits fetch a preview, and the check
 * item creates the estimate and returns to the jobs list.
 */
public final class CostSaveActivity extends CostActivity
{
    // region members
    private MenuItem mCheckMenuButton;

    private ProgressDialog        mProgressDialog;
    private EstimateModelPricedV1 mEstimate;
    // endregion

    // region system
    @Override
    protected void onCreate(final Bundle lpSavedInstanceState)
    {
        super.onCreate(lpSavedInstanceState);

        // Both values come from the data store. If either is missing, the screen closes before
        // init.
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
        // Only the base quantity handler runs, so no preview is requested.
        super.onQuantityChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu lpMenu)
    {
        final MenuInflater lpMenuInflater = getMenuInflater();
        lpMenuInflater.inflate(R.menu.cost_save_menu, lpMenu);

        // Kept so onCheck can disable the check item while the create request runs.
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

        // The menu is invalidated after every selection, including unhandled ones.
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

        // Disabled so the create request cannot start twice. Only onError enables it again.
        mCheckMenuButton.setEnabled(false);

        // apply turns the created estimate into a request for its priced version by id, so the
        // observer receives only the priced estimate.
        final j_2<EstimateModelPricedV1> lpCreateEstimateSingle = createEstimate(mEstimate.getJobId()).j(
                new d_2<EstimateModelV2, n<? extends EstimateModelPricedV1>>()
                {
                    @Override
                    public n<? extends EstimateModelPricedV1> apply(EstimateModelV2 estimateModelV2)
                    {
                        return getPricedEstimate(estimateModelV2.getId());
                    }
                }).w(g.c.d0.a.b()).q(g.c.v.c.a.a());

        final b<EstimateModelPricedV1> lpCreateEstimateObserver = new b<EstimateModelPricedV1>()
        {
            @Override
            public void onSuccess(EstimateModelPricedV1 estimateModelPricedV1)
            {
                // The priced estimate is stored before the jobs screen opens.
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
                mProgressDialog.dismiss();
            }
        };

        lpCreateEstimateSingle.x(lpCreateEstimateObserver);
        final b<EstimateModelPricedV1> lpCreateEstimateDisposable = lpCreateEstimateObserver;
        getCompositeDisposable().c(lpCreateEstimateDisposable);
    }

    public void init()
    {
        initViewModel(mEstimate);
    }

    public s getEstimatePreview()
    {
        // With no estimate, nothing is requested and the timer is not started.
        if (mEstimate == null)
        {
            return s.a;
        }

        startUpdateTimer();

        final CreateEstimate lpCreateEstimate = new CreateEstimate();
        lpCreateEstimate.setJobId(mEstimate.getJobId());
        lpCreateEstimate.setProjectId(mEstimate.getProjectId());
        lpCreateEstimate.setQuantity(mCostViewModel.getQuantity());

        final EOClientAdapter lpEoHttpClient = getEoHttpClient();
        final String lpTranslationLanguage = getString(R.string.translation_language);
        final String lpEstimateCountry = mAddress.getCountry();

        final j_2<EstimateModelPricedV1> lpCostEstimateSingle = lpEoHttpClient.estimatePreview(this,
                                                                                    lpTranslationLanguage,
                                                                                    lpEstimateCountry,
                                                                                    lpCreateEstimate)
                                                                            .w(g.c.d0.a.b())
                                                                            .q(g.c.v.c.a.a());

        final b<EstimateModelPricedV1> lpCostEstimateObserver = new b<EstimateModelPricedV1>()
        {
            @Override
            public void onSuccess(EstimateModelPricedV1 estimate)
            {
                updateViewModel(estimate);

                // Integer.valueOf throws on a fractional or non-numeric quantity, for example
                // "2.5".
                mEstimate.setQuantity(Integer.valueOf(mCostViewModel.getQuantity()));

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
                // Resets the view model to the quantity held in mEstimate.
                mCostViewModel.setQuantity(String.valueOf(mEstimate.getQuantity()));

                endUpdateTimer();
            }
        };

        lpCostEstimateSingle.x(lpCostEstimateObserver);
        final b<EstimateModelPricedV1> lpCostEstimateDisposable = lpCostEstimateObserver;
        getCompositeDisposable().c(lpCostEstimateDisposable);

        return s.a;
    }

    public void navigateToJobsActivity()
    {
        final Intent lpIntent = new Intent(this, JobsActivity.class);
        // CLEAR_TOP removes any screens above an existing jobs activity.
        lpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(lpIntent);
    }
    // endregion
}
