/*
 * Hosts the jobs screen and adds two behaviours to the base activity: a guard on leaving while the
 * current project holds estimates, and a contractor-list fetch shown as a bottom sheet.
 * onBackPressed reads the project from the data store and either leaves or calls showBackAlert,
 * whose positive button sets hasConfirmedBackAction and calls onBackPressed again.
 * validationFinished starts getContractorList for users with a subscription or super-user rights.
 * The request runs on the io scheduler, and its result is delivered on the main thread. Each
 * lifecycle method reports to the imported Callback hooks before calling the superclass.
 */
package com.caldanor.estimateon.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.dynatrace.android.callback.Callback;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.activity.AbstractActivity;
import com.caldanor.estimateon.data.Contractor;
import com.caldanor.estimateon.data.Project;
import com.caldanor.estimateon.data.User;
import com.caldanor.estimateon.databinding.ActivityJobsBinding;
import com.caldanor.estimateon.network.EOClientAdapter;
import com.caldanor.estimateon.network.ErrorType;

import io.reactivex.Maybe;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class JobsActivity extends AbstractActivity {

    private ActivityJobsBinding binding;
    /**
     * Set only by the alert's positive button and never cleared here, so after one confirmation
     * every later back press on this instance leaves without asking.
     */
    private boolean hasConfirmedBackAction;

    private void showBackAlert() {
        Context context = this.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.back_alert_title);
        builder.setMessage(R.string.back_alert_message);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.back_alert_positive_button, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // The flag must be set before onBackPressed runs again; otherwise the estimates
                // check would open this dialog a second time instead of leaving.
                JobsActivity.this.hasConfirmedBackAction = true;
                JobsActivity.this.onBackPressed();
                dialogInterface.dismiss();
            }
        });
        // A null listener on the negative button just closes the dialog and leaves the activity
        // open.
        builder.setNegativeButton(R.string.back_alert_negative_button, null);
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "context.let {\n          \u2026uilder.create()\n        }");
        dialog.show();
    }

    public final void getContractorList() {
        // Without a loaded user there is no identity id for the query, so user validation is
        // requested instead and no request is sent.
        if (getMUser() == null) {
            validateUser(false);
            return;
        }
        EOClientAdapter eoHttpClient = getEoHttpClient();
        User user = getMUser();
        Intrinsics.checkNotNull(user);
        Maybe<List<Contractor>> contractorRequest = eoHttpClient.getContractorList(this, user.getIdentityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The Maybe ends in one of three ways: a list in onSuccess, an empty completion in
        // onComplete that shows nothing, or an error.
        DisposableMaybeObserver<List<Contractor>> observer = new DisposableMaybeObserver<List<Contractor>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Unauthorized and forbidden responses are not reported here
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    if (httpException.code() == 401 || httpException.code() == 403) {
                        return;
                    }
                }
                // Every other failure, including other HTTP codes and non-HTTP errors such as I/O
                // failures, goes to the base handleError as a general network error.
                JobsActivity.this.handleError(ErrorType.NETWORK_GENERAL, e);
            }

            @Override
            public void onSuccess(List<Contractor> contractorList) {
                Intrinsics.checkNotNullParameter(contractorList, "contractorList");
                JobsFragment.ContractorListBottomSheet.Companion.newInstance(new ArrayList<>(contractorList))
                        .show(JobsActivity.this.getSupportFragmentManager(), JobsFragment.ContractorListBottomSheet.TAG);
            }
        };
        contractorRequest.subscribe(observer);
        // Registered with the activity's composite, so disposing that composite also cancels this
        // request.
        getCompositeDisposable().add(observer);
    }

    @Override
    public void onBackPressed() {
        Collection<?> estimates;
        Project project = getDataStore().getProject();
        if (project != null) {
            estimates = project.getEstimates();
        } else {
            estimates = null;
        }
        // Leaves directly when there is no project, no estimate collection, an empty one, or an
        // earlier confirmation; e.g. a project with two estimates shows the alert first.
        if ((estimates == null || estimates.isEmpty()) || hasConfirmedBackAction) {
            super.onBackPressed();
        } else {
            showBackAlert();
        }
    }

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_jobs);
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
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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

    @Override 
    public void validationFinished() {
        Boolean isSuperUser;
        User user = this.getMUser();
        if ((user != null ? user.getSubscription() : null) != null) {
            this.getContractorList();
        } else {
            User user2 = this.getMUser();
            if (user2 != null) {
                isSuperUser = user2.isSuperUser();
            } else {
                isSuperUser = null;
            }
            // isSuperUser is a Boolean, so null, whether from a missing user or an unset value,
            // counts as false. A user with no subscription and no super-user flag therefore never
            // triggers the fetch.
            if (Boolean.TRUE.equals(isSuperUser)) {
                this.getContractorList();
            }
        }
    }

    @Override 
    public void validationStarted() {
    }
}
