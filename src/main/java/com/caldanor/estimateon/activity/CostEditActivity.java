/*
 * Edits an estimate that already exists. On creation it loads the estimate named by mEstimateId
 * from the local data store and builds the view model from it, and it closes the screen when the
 * id is empty or no stored estimate is found. Each quantity or quality change sends an
 * UpdateEstimate with the current quantity and quality level to the server on an IO thread. The
 * reply is handled on the main thread, and a priced result is copied into both the view model and
 * the data store. The menu offers deletion, which asks for confirmation, deletes on the server,
 * then removes the local copy and leaves. mQuantity holds the quantity from creation or from the
 * last successful update, and the field is restored to it when an update returns nothing.
 */
package com.caldanor.estimateon.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.EstimateModelPricedV1;
import com.caldanor.estimateon.data.UpdateEstimate;
import com.caldanor.estimateon.network.EOClientAdapter;
import com.caldanor.estimateon.network.ErrorType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public final class CostEditActivity extends CostActivity
{
    // region members

    private String   mQuantity;
    /**
     * Created anew for each delete and dismissed on both outcomes of the server call; it cannot be
     * cancelled by the user, so the screen stays blocked until the request ends.
     */
    private ProgressDialog mProgressDialog;

    // endregion

    // region system
    @Override
    protected void onCreate(final Bundle lpSavedInstanceState)
    {
        super.onCreate(lpSavedInstanceState);

        // mEstimateId comes from the base class; without it nothing can be loaded or sent, so the
        // activity closes before init runs.
        if (TextUtils.isEmpty(mEstimateId))
        {
            finish();
            return;
        }
        
        // init may call finish when the estimate is not stored, but execution still continues
        // below, which is why mCostViewModel is checked for null.
        init();
        
        if (null != mCostViewModel)
        {
            // This is the baseline quantity that the update observers put back into the field when
            // the server replies with no estimate.
            mQuantity = mCostViewModel.getQuantity();
        }
    }
    // endregion

    // region events
    @Override
    protected void onQuantityChanged()
    {
        super.onQuantityChanged();

        // Each call here sends one update request to the server with the current field values.
        updateEstimate();
    }

    @Override
    protected void onQualityChanged()
    {
        super.onQuantityChanged();

        // Sends the new quality level; unlike the quantity path, a failed request resets the
        // quality level to the one stored locally.
        updateEstimateQuality();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu lpMenu)
    {
        final MenuInflater lpMenuInflater = getMenuInflater();
        lpMenuInflater.inflate(R.menu.cost_edit_menu, lpMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem lpMenuItem)
    {
        // Both handled items still fall through to the base implementation, whose return value is
        // used.
        switch (lpMenuItem.getItemId())
        {
            case R.id.delete:
                onDelete();
                break;

            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(lpMenuItem);
    }
    // endregion

    // region helpers
    private void init()
    {
        if (TextUtils.isEmpty(mEstimateId))
        {
            return;
        }

        // The estimate must already be in the local data store; a missing entry closes the screen
        // without building the view model.
        final EstimateModelPricedV1 lpEstimateModelPricedV1 = getDataStore().getEstimate(mEstimateId);
        if (lpEstimateModelPricedV1 == null)
        {
            finish();
            return;
        }

        initViewModel(lpEstimateModelPricedV1);
    }

    private void onDelete()
    {
        final AlertDialog.Builder lpBuilder = new AlertDialog.Builder(this);
        lpBuilder.setTitle(R.string.delete_project);
        lpBuilder.setMessage(R.string.delete_are_you_sure);
        // Cancel, Back or a touch outside only closes the dialog; only OK starts the deletion.
        lpBuilder.setCancelable(true);

        lpBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            public void onClick(final DialogInterface dialog, final int id)
            {
                dialog.cancel();
            }
        });
        lpBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        deleteEstimate();
                    }
                }
        );

        lpBuilder.create();
        lpBuilder.show();
    }

    public void deleteEstimate()
    {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.deleting_project));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The delete runs on an IO thread and its result arrives on the main thread, so the
        // observer can touch the dialog, the data store and navigation directly.
        final Completable lpCompletable = getEoHttpClient().estimateDelete(this, mEstimateId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        final DisposableCompletableObserver lpCompletableObserver = new DisposableCompletableObserver()
        {
            @Override
            public void onComplete()
            {
                // The local copy is removed only after the server confirmed the delete, so a
                // failed request leaves the stored estimate in place.
                getDataStore().deleteEstimate(mEstimateId);
                onBackPressed();
                mProgressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e)
            {
                mProgressDialog.dismiss();

                if (e instanceof HttpException)
                {
                    final HttpException lpHttpException = (HttpException) e;
                    // For 401 or 403 the dialog closes and no error is reported here; other HTTP
                    // codes and non-HTTP failures such as timeouts go to the general network error
                    // handler.
                    if ((401 == lpHttpException.code()) || (403 == lpHttpException.code()))
                    {
                        return;
                    }
                }

                handleError(ErrorType.NETWORK_GENERAL, e);
            }
        };

        lpCompletable.subscribeWith(lpCompletableObserver);
        // Registered with the shared composite so the request can be disposed together with the
        // activity's other subscriptions.
        getCompositeDisposable().add(lpCompletableObserver);
    }
    // endregion

    // region update

    /**
     * Updates the values in the estimate after the quantity changes.
     */
    public void updateEstimate()
    {
        startUpdateTimer();
        mIsSaving = true;

        final UpdateEstimate lpUpdateEstimate = new UpdateEstimate();

        lpUpdateEstimate.setId(mEstimateId);
        // Float.parseFloat throws NumberFormatException for an empty or non-numeric quantity
        // string such as "" or "2,5"; "2.5" parses to 2.5f.
        lpUpdateEstimate.setQuantity(Float.parseFloat(mCostViewModel.getQuantity()));
        lpUpdateEstimate.setSelectedQualityLevel(mCostViewModel.getCurrentQualityLevel());

        final EOClientAdapter lpEoHttpClient = getEoHttpClient();
        final String lpTranslationLanguage = getString(R.string.translation_language);
        // The country from the base class address is sent with the request, alongside the language
        // string resource.
        final String lpEstimateCountry = mAddress.getCountry();

        final Maybe<EstimateModelPricedV1> lpSingle = lpEoHttpClient.estimateUpdate(this,
                                                                          lpTranslationLanguage,
                                                                          mEstimateId,
                                                                          lpEstimateCountry,
                                                                          lpUpdateEstimate)
                                                                  .subscribeOn(Schedulers.io())
                                                                  .observeOn(AndroidSchedulers.mainThread());

        // A Maybe ends in exactly one of onSuccess, onError or onComplete, and each one calls
        // endUpdateTimer to pair with startUpdateTimer above.
        final DisposableMaybeObserver<EstimateModelPricedV1> lpSingleObserver = new DisposableMaybeObserver<EstimateModelPricedV1>()
        {
            @Override
            public void onSuccess(EstimateModelPricedV1 estimateModelPricedV1)
            {
                endUpdateTimer();

                // The quantity that was just priced becomes the new baseline before the view model
                // takes the server values.
                mQuantity = mCostViewModel.getQuantity();
                updateViewModel(estimateModelPricedV1);

                getDataStore().updateEstimate(estimateModelPricedV1);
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
                // An empty reply means no priced estimate came back, so the field is set back to
                // the baseline; for example, an edit from 10 to 12 that returns nothing shows 10
                // again.
                mCostViewModel.setQuantity(mQuantity);

                endUpdateTimer();
            }
        };

        lpSingle.subscribeWith(lpSingleObserver);
        getCompositeDisposable().add(lpSingleObserver);
    }

    /**
     * When the quality changes, populate the quality level with the new value
     * and update the estimate.
     */
    public void updateEstimateQuality()
    {
        startUpdateTimer();
        mIsSaving = true;

        final UpdateEstimate lpUpdateEstimate = new UpdateEstimate();

        lpUpdateEstimate.setId(mEstimateId);
        lpUpdateEstimate.setQuantity(Float.parseFloat(mCostViewModel.getQuantity()));
        lpUpdateEstimate.setSelectedQualityLevel(mCostViewModel.getCurrentQualityLevel());

        final EOClientAdapter lpEoHttpClient = getEoHttpClient();
        final String lpTranslationLanguage = getString(R.string.translation_language);
        final String lpEstimateCountry = mAddress.getCountry();

        final Maybe<EstimateModelPricedV1> lpSingle = lpEoHttpClient.estimateUpdate(this,
                                                                          lpTranslationLanguage,
                                                                          mEstimateId,
                                                                          lpEstimateCountry,
                                                                          lpUpdateEstimate)
                                                                  .subscribeOn(Schedulers.io())
                                                                  .observeOn(AndroidSchedulers.mainThread());

        final DisposableMaybeObserver<EstimateModelPricedV1> lpSingleObserver = new DisposableMaybeObserver<EstimateModelPricedV1>()
        {
            @Override
            public void onSuccess(EstimateModelPricedV1 estimateModelPricedV1)
            {
                endUpdateTimer();

                mQuantity = mCostViewModel.getQuantity();
                updateViewModel(estimateModelPricedV1);

                getDataStore().updateEstimate(estimateModelPricedV1);
            }

            @Override
            public void onError(Throwable e)
            {
                endUpdateTimer();

                // The stored estimate still holds the quality level from before this change,
                // because this method writes the store only on success or on an empty completion.
                final EstimateModelPricedV1 lpEstimateInDatastore = getDataStore().getEstimate(mEstimateId);

                mCostViewModel.setCurrentQualityLevel(lpEstimateInDatastore.getSelectedQualityLevel());

                handleError(ErrorType.NETWORK_ESTIMATE, e);
            }

            @Override
            public void onComplete()
            {
                endUpdateTimer();

                // With no priced reply, only the chosen quality level is written into the stored
                // estimate, and its other values stay as they were.
                final EstimateModelPricedV1 lpEstimateInDatastore = getDataStore().getEstimate(mEstimateId);
                lpEstimateInDatastore.setSelectedQualityLevel(mCostViewModel.getCurrentQualityLevel());

                getDataStore().updateEstimate(lpEstimateInDatastore);
            }
        };

        lpSingle.subscribeWith(lpSingleObserver);
        getCompositeDisposable().add(lpSingleObserver);
    }
    // endregion
}
