/*
 * Hosts the contractor request screen and sends the finished request. onCreate puts a
 * RequestContractorFragment, built from the data store's address and the current project's id,
 * into the layout's container. sendContractorRequest posts a ContractorRequest through the HTTP
 * client on an IO thread and handles the outcome on the main thread. Success shows a dialog whose
 * OK button leaves the screen and sets mSuccessfulRequest, which later send calls check first. The
 * terms flag is read and written through the data store, and the companion reads string arrays for
 * a chosen language.
 */
package com.caldanor.estimateon.contractor.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.dynatrace.android.callback.Callback;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.activity.AbstractActivity;
import com.caldanor.estimateon.data.Address;
import com.caldanor.estimateon.data.ContractorRequest;
import com.caldanor.estimateon.network.ErrorType;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import retrofit2.HttpException;

public final class ContractorActivity extends AbstractActivity {
    /**
     * Static holder for the locale helper; its constructor argument is ignored and only selects
     * the public constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set only in onComplete; once true, sendContractorRequest returns before touching the
     * network, so this activity instance sends at most one request that completes.
     */
    private boolean mSuccessfulRequest;

    /**
     * Built each time a request completes; the dialog is created and shown in one step and is not
     * kept in a field.
     */
    private final void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.contractor_success_title);
        builder.setMessage(R.string.contractor_success_message);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Back navigation happens only through OK; cancelling the dialog with
                // setCancelable(true) just dismisses it and the user stays on this screen.
                onBackPressed();
            }
        });

        Dialog dialog = builder.create();
        // Throws if create returned null; the message text is only a label for that failure.
        Intrinsics.checkNotNullExpressionValue(dialog, "let {\n            val bu\u2026uilder.create()\n        }");
        dialog.show();
    }

    /**
     * Reads the stored flag each call; nothing is cached in the activity.
     */
    public final boolean getContractorTerms() {
        return getDataStore().getContractorTerms();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Every lifecycle override in this class notifies Callback before calling super.
        Callback.onCreate(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_contractor);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Address address = getDataStore().getAddress();
        Intrinsics.checkNotNullExpressionValue(address, "dataStore.address");
        // The address is checked first so a null stored address fails here rather than inside the
        // fragment.
        transaction.replace(R.id.fragment_contractor_request, RequestContractorFragment.Companion
                .newInstance(address, getDataStore().getProject().getId()));
        // commit schedules the change, so the fragment is attached after onCreate returns; because
        // this runs even when bundle is non-null, a recreated activity swaps any restored fragment
        // for a fresh one.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }

    /**
     * Both validation hooks are left empty, so validation events from the base class change
     * nothing on this screen.
     */
    @Override
    public void validationFinished() {
    }

    @Override
    public void validationStarted() {
    }

    /**
     * The keyboard is hidden even when the call returns early; the flag is set only on completion,
     * so calls made before the first request finishes each send their own request.
     */
    public final void sendContractorRequest(ContractorRequest contractorRequest) {
        hideKeyboard();

        if (mSuccessfulRequest) {
            return;
        }

        // The request runs on the IO scheduler and its callbacks on the main thread, which the
        // dialog and error handling need because they touch views.
        Completable completable = getEoHttpClient().sendContractorRequest(this, contractorRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableCompletableObserver observer = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // Dialog and flag are both handled on the main thread, so no other send call can
                // run between them.
                showSuccessDialog();
                mSuccessfulRequest = true;
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Unauthorized and forbidden responses are not reported here
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    // Example: a 403 HttpException returns silently, while a 500 or a non-HTTP
                    // error such as a timeout goes to handleError with the contractor request
                    // type.
                    if (httpException.code() == 401 || httpException.code() == 403) {
                        return;
                    }
                }
                handleError(ErrorType.NETWORK_REQUEST_CONTRACTOR, e);
            }
        };
        completable.subscribeWith(observer);

        Intrinsics.checkNotNullExpressionValue(observer, "eoHttpClient\n           \u2026 }\n                    })");
        // Registering the observer lets the base activity dispose it, after which a pending call
        // no longer delivers onComplete or onError.
        getCompositeDisposable().add(observer);
    }

    /**
     * Writes straight to the data store, which getContractorTerms reads back.
     */
    public final void setContractorTerms(boolean contractorTerms) {
        getDataStore().setContractorTerms(contractorTerms);
    }

    /**
     * The View parameter matches the signature used for XML onClick handlers and is not read; OK
     * only dismisses.
     */
    public final void showTermsAndConditionsDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.contractor_terms_and_conditions_title);
        builder.setMessage(R.string.contractor_terms_and_conditions_body);
        builder.setPositiveButton(R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);

        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "let {\n            val bu\u2026uilder.create()\n        }");
        dialog.show();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reads the array from a context built for a copied configuration, so the activity's own
         * resources keep their locale. Example: languageCode "fr" returns the French variant if
         * one exists, else the default; null or "" returns the array in the current locale.
         */
        public final String[] getStringArrayByLocale(Activity context, int id, String languageCode) {
            Intrinsics.checkNotNullParameter(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            Configuration configuration = resources.getConfiguration();
            // setLocale acts on this copy, leaving the configuration of the activity's resources
            // unchanged.
            Configuration localizedConfiguration = new Configuration(configuration);
            if (languageCode != null && languageCode.length() != 0) {
                localizedConfiguration.setLocale(new Locale(languageCode));
            }
            Context localizedContext = context.createConfigurationContext(localizedConfiguration);
            Intrinsics.checkNotNullExpressionValue(localizedContext, "context.createConfigurationContext(configuration)");
            String[] stringArray = localizedContext.getResources().getStringArray(id);
            Intrinsics.checkNotNullExpressionValue(stringArray, "context.createConfigurat\u2026ources.getStringArray(id)");
            return stringArray;
        }

        private Companion() {
        }
    }

}
