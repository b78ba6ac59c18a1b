package com.caldanor.estimateon.contractor.network;

import android.os.Bundle;

import androidx.databinding.f_2;

import com.dynatrace.android.callback.Callback;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.activity.AbstractActivity;
import com.caldanor.estimateon.data.Contractor;
import com.caldanor.estimateon.data.User;
import com.caldanor.estimateon.network.ErrorType;

import g.c.b0.b;
import g.c.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the contractor-network screens. The list is loaded after validation and handed to the nav
 * graph in a bundle.
 */
public final class ContractorNetworkActivity extends AbstractActivity {


    /**
     * The result and error are both discarded; the subscription is only added to
     * getCompositeDisposable() like the other requests here.
     */
    private final void getContractor(String id) {
        j_2<Contractor> contractorObservable = this.getEoHttpClient().getContractor(this, id).w(g.c.d0.a.b()).q(g.c.v.c.a.a());
        b<Contractor> contractorDisposable = new b<Contractor>() {
            public void onSuccess(Contractor contractor) {
                i.z.d.j_2.e(contractor, "contractorList");
            }

            public void onError(Throwable e) {
                i.z.d.j_2.e(e, "e");
            }

            public void onComplete() {
            }
        };
        contractorObservable.x(contractorDisposable);
        b contractorDisposable2 = contractorDisposable;
        i.z.d.j_2.d(contractorDisposable2, "eoHttpClient.getContract\u2026le) {}\n                })");
        this.getCompositeDisposable().c(contractorDisposable2);
    }

    public final void createContractor(Contractor contractor) {
        i.z.d.j_2.e(contractor, "contractor");
        g.c.b contractorCompletable = this.getEoHttpClient().createContractor(this, this.getMUser().getIdentityId(), contractor).p(g.c.d0.a.b()).j(g.c.v.c.a.a());

        g.c.b0.a contractorDisposable = new g.c.b0.a() {
            public void onError(Throwable e) {
                i.z.d.j_2.e(e, "e");
                // Status 401 and 403 are kept out of the general network error path. Every other
                // failure, including non-HTTP ones, goes to handleError.
                if (e instanceof l.j_2) {
                    if (((l.j_2) e).a() == 401 || ((l.j_2) e).a() == 403) {
                        return;
                    }
                }
                ContractorNetworkActivity.this.handleError(ErrorType.NETWORK_GENERAL, e);

            }

            // After a successful save the list is reloaded, which re-runs the navigation setup
            // with fresh data, and then V0() is called on the support fragment manager.
            public void onComplete() {
                ContractorNetworkActivity.this.getContractorList();
                ContractorNetworkActivity.this.getSupportFragmentManager().V0();
            }
        };
        contractorCompletable.q(contractorDisposable);
        g.c.b0.a contractorDisposable2 = contractorDisposable;
        this.getCompositeDisposable().c(contractorDisposable2);
    }

    public final void getContractorList() {
        j_2 contractorListSingle = this.getEoHttpClient().getContractorList(this, this.getMUser().getIdentityId()).w(g.c.d0.a.b()).q(g.c.v.c.a.a());
        b<List<Contractor>> contractorListDisposable = new b<List<Contractor>>() {
            public void onError(Throwable e) {
                i.z.d.j_2.e(e, "e");
                if (e instanceof l.j_2) {
                    if (((l.j_2) e).a() == 401 || ((l.j_2) e).a() == 403) {
                        return;
                    }
                }
                ContractorNetworkActivity.this.handleError(ErrorType.NETWORK_GENERAL, e);

            }

            // Every successful load passes the list under the key "contractorList", so receivers
            // must read that same key. It is copied into an ArrayList because
            // putParcelableArrayList accepts only ArrayList.
            public void onSuccess(List<Contractor> contractorList) {
                i.z.d.j_2.e(contractorList, "contractorList");
                Bundle fragmentBundle = new Bundle();
                fragmentBundle.putParcelableArrayList("contractorList", new ArrayList(contractorList));
                androidx.navigation.a.a(ContractorNetworkActivity.this, R.id.nav_host_fragment).z(R.navigation.nav_graph, fragmentBundle);
            }

            public void onComplete() {
            }
        };
        contractorListSingle.x(contractorListDisposable);
        b contractorListDisposable2 = contractorListDisposable;
        i.z.d.j_2.d(contractorListDisposable2, "eoHttpClient.getContract\u2026     }\n                })");
        this.getCompositeDisposable().c(contractorListDisposable2);
    }

    /**
     * No list request starts here; in this class getContractorList runs from validationFinished,
     * onRestart and after a save.
     */
    protected void onCreate(Bundle savedInstanceState) {
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        f_2.g(this, R.layout.activity_contractor_network);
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

    /**
     * On return to the screen the list is reloaded if a user is present; otherwise validation runs
     * again.
     */
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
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
        i.z.d.j_2.e(contractor, "contractor");
        g.c.b updateCompletable = this.getEoHttpClient().updateContractor(this, contractor.getId(), contractor).p(g.c.d0.a.b()).j(g.c.v.c.a.a());

        g.c.b0.a updateContractorDisposable = new g.c.b0.a() {
            public void onError(Throwable e) {
                i.z.d.j_2.e(e, "e");
                if (e instanceof l.j_2) {
                    if (((l.j_2) e).a() == 401 || ((l.j_2) e).a() == 403) {
                        return;
                    }
                }
                ContractorNetworkActivity.this.handleError(ErrorType.NETWORK_GENERAL, e);

            }

            public void onComplete() {
                ContractorNetworkActivity.this.getContractorList();
                ContractorNetworkActivity.this.getSupportFragmentManager().V0();
            }
        };
        updateCompletable.q(updateContractorDisposable);
        g.c.b0.a updateContractorDisposable2 = updateContractorDisposable;
        this.getCompositeDisposable().c(updateContractorDisposable2);
    }

    /**
     * Without a subscription, only a super user gets the list loaded; everyone else returns with
     * nothing loaded.
     */
    public void validationFinished() {
        User user = this.getMUser();
        Object subscription = user != null ? user.getSubscription() : null;
        if (subscription == null) {
            user = this.getMUser();
            Boolean isSuperUser = user != null ? user.isSuperUser() : null;
            i.z.d.j_2.c(isSuperUser);
            boolean superUser = isSuperUser;
            if (!superUser) {
                return;
            }
        }
        this.getContractorList();

    }

    public void validationStarted() {
    }
}
