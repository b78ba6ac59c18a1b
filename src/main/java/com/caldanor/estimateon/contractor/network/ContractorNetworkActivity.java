/*
 * Hosts the contractor network screens and sends their requests through the HTTP client. Once user
 * validation finds a subscription or a super user, it fetches the user's contractor list and
 * installs the navigation graph with that list as start arguments. Create and update calls reload
 * the list the same way and then pop the back stack. Every request runs on the io scheduler,
 * delivers on the main thread and is tracked in the activity's composite disposable. 401 and 403
 * responses end without handleError; other failures go to it as NETWORK_GENERAL.
 */
package com.caldanor.estimateon.contractor.network;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.dynatrace.android.callback.Callback;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.activity.AbstractActivity;
import com.caldanor.estimateon.data.Contractor;
import com.caldanor.estimateon.data.User;
import com.caldanor.estimateon.network.ErrorType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.HttpException;

public final class ContractorNetworkActivity extends AbstractActivity {


    /**
     * Fetches one contractor by id. onSuccess only null-checks the result, and errors and empty
     * completion end in the observer with no further action.
     */
    private final void getContractor(String id) {
        Maybe<Contractor> contractorObservable = this.getEoHttpClient().getContractor(this, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableMaybeObserver<Contractor> contractorDisposable = new DisposableMaybeObserver<Contractor>() {
            public void onSuccess(Contractor contractor) {
                Intrinsics.checkNotNullParameter(contractor, "contractorList");
            }

            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
            }

            public void onComplete() {
            }
        };
        // subscribeWith returns the same observer, so adding contractorDisposable to the composite
        // tracks this subscription.
        contractorObservable.subscribeWith(contractorDisposable);
        Intrinsics.checkNotNullExpressionValue(contractorDisposable, "eoHttpClient.getContract\u2026le) {}\n                })");
        this.getCompositeDisposable().add(contractorDisposable);
    }

    public final void createContractor(Contractor contractor) {
        Intrinsics.checkNotNullParameter(contractor, "contractor");
        // Posts the new contractor under the current user's identity id. getMUser() must be
        // non-null here, since its id is read without a check.
        Completable contractorCompletable = this.getEoHttpClient().createContractor(this, this.getMUser().getIdentityId(), contractor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        DisposableCompletableObserver contractorDisposable = new DisposableCompletableObserver() {
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (e instanceof HttpException) {
                    if (((HttpException) e).code() == 401 || ((HttpException) e).code() == 403) {
                        return;
                    }
                }
                // handleError receives the raw throwable, including HttpExceptions with other
                // codes such as 500.
                ContractorNetworkActivity.this.handleError(ErrorType.NETWORK_GENERAL, e);

            }

            // After a successful save the list is reloaded, which re-runs the navigation setup
            // with fresh data, and then popBackStack() is called on the support fragment manager.
            public void onComplete() {
                ContractorNetworkActivity.this.getContractorList();
                ContractorNetworkActivity.this.getSupportFragmentManager().popBackStack();
            }
        };
        contractorCompletable.subscribeWith(contractorDisposable);
        this.getCompositeDisposable().add(contractorDisposable);
    }

    public final void getContractorList() {
        // A Maybe that completes empty calls onComplete, which does nothing, so the current graph
        // stays as it is.
        Maybe<List<Contractor>> contractorListMaybe = this.getEoHttpClient().getContractorList(this, this.getMUser().getIdentityId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableMaybeObserver<List<Contractor>> contractorListDisposable = new DisposableMaybeObserver<List<Contractor>>() {
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (e instanceof HttpException) {
                    if (((HttpException) e).code() == 401 || ((HttpException) e).code() == 403) {
                        return;
                    }
                }
                ContractorNetworkActivity.this.handleError(ErrorType.NETWORK_GENERAL, e);

            }

            // The list is copied into an ArrayList because putParcelableArrayList takes that type.
            // setGraph with the bundle starts the graph over at its start destination, with the
            // list as its arguments.
            public void onSuccess(List<Contractor> contractorList) {
                Intrinsics.checkNotNullParameter(contractorList, "contractorList");
                Bundle fragmentBundle = new Bundle();
                fragmentBundle.putParcelableArrayList(ContractorNetworkFragment.ARG_CONTRACTOR_LIST, new ArrayList<>(contractorList));
                Navigation.findNavController(ContractorNetworkActivity.this, R.id.nav_host_fragment).setGraph(R.xml.nav_graph, fragmentBundle);
            }

            public void onComplete() {
            }
        };
        contractorListMaybe.subscribeWith(contractorListDisposable);
        Intrinsics.checkNotNullExpressionValue(contractorListDisposable, "eoHttpClient.getContract\u2026     }\n                })");
        this.getCompositeDisposable().add(contractorListDisposable);
    }

    /**
     * Only sets the layout and starts user validation. In this class the list is requested from
     * validationFinished, onRestart or a finished save.
     */
    protected void onCreate(Bundle savedInstanceState) {
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_contractor_network);
        this.validateUser(false);
    }


    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
        // When the activity returns, the list is reloaded if a user is already known; otherwise
        // validation is started again as in onCreate.
        if (this.getMUser() != null)
            this.getContractorList();
        else
            this.validateUser(false);
    }

    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }

    public final void updateContractor(Contractor contractor) {
        Intrinsics.checkNotNullParameter(contractor, "contractor");
        // Sends the contractor to its own id, then reloads and pops as createContractor does. The
        // pop runs right away, while the graph reset happens only when the reload responds.
        Completable updateCompletable = this.getEoHttpClient().updateContractor(this, contractor.getId(), contractor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        DisposableCompletableObserver updateContractorDisposable = new DisposableCompletableObserver() {
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (e instanceof HttpException) {
                    if (((HttpException) e).code() == 401 || ((HttpException) e).code() == 403) {
                        return;
                    }
                }
                ContractorNetworkActivity.this.handleError(ErrorType.NETWORK_GENERAL, e);

            }

            public void onComplete() {
                ContractorNetworkActivity.this.getContractorList();
                ContractorNetworkActivity.this.getSupportFragmentManager().popBackStack();
            }
        };
        updateCompletable.subscribeWith(updateContractorDisposable);
        this.getCompositeDisposable().add(updateContractorDisposable);
    }

    /**
     * Loads the list only for a user with a subscription or a super user. A null user, or
     * isSuperUser() returning null, counts as not super because Boolean.TRUE.equals is false for
     * null; such users get no list.
     */
    public void validationFinished() {
        User user = this.getMUser();
        Object subscription = user != null ? user.getSubscription() : null;
        if (subscription == null) {
            user = this.getMUser();
            Boolean isSuperUser = user != null ? user.isSuperUser() : null;
            boolean superUser = Boolean.TRUE.equals(isSuperUser);
            if (!superUser) {
                return;
            }
        }
        this.getContractorList();

    }

    public void validationStarted() {
    }
}
