package com.caldanor.estimateon;

import android.app.Application;
import android.app.NotificationManager;

import com.caldanor.estimateon.billing.BillingManager;
import com.caldanor.estimateon.data.FCMNotificationData;
import com.caldanor.estimateon.persistance.DataStore;
import com.caldanor.estimateon.util.NotificationUtil;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import timber.log.Timber;

/**
 * The app's Application. It starts the process-wide services: the log kept in the data store,
 * App Center's analytics and crash reports, the notification channel of push messages, and the
 * billing manager, which the activities and the billing view model read through
 * getBillingManager().
 */
public class EoApplication extends Application {
    private BillingManager billingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new ReleaseTree(DataStore.getInstance(this)));
        AppCenter.start(this, BuildConfig.APP_CENTER_ID, Analytics.class, Crashes.class);
        NotificationUtil.INSTANCE.createNotificationChannel(getSystemService(NotificationManager.class),
                new FCMNotificationData(this, null, null));
        billingManager = BillingManager.Companion.getInstance(this);
    }

    public BillingManager getBillingManager() {
        return billingManager;
    }
}
