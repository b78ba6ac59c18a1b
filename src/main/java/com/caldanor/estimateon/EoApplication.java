package com.caldanor.estimateon;

import android.app.Application;

import com.caldanor.estimateon.billing.BillingManager;

/**
 * The app's Application. It creates the process's billing manager, which the activities and the
 * billing view model read through getBillingManager().
 */
public class EoApplication extends Application {
    private BillingManager billingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        billingManager = BillingManager.Companion.getInstance(this);
    }

    public BillingManager getBillingManager() {
        return billingManager;
    }
}
