/*
 * Notification data whose channel settings are fixed; only the title and text vary per instance.
 * The constructor fills every inherited field.
 */
package com.caldanor.estimateon.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.caldanor.estimateon.R;

import kotlin.jvm.internal.Intrinsics;

public final class FCMNotificationData extends NotificationData {
    public FCMNotificationData(Context context, String contentTitle, String contentText) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.setContentTitle(contentTitle);
        this.setContentText(contentText);
        this.setPriority(Notification.PRIORITY_DEFAULT);
        // Every instance uses the same channel id, so all of them share one channel and its
        // settings.
        this.setChannelId("reminder_channel");
        this.setChannelName(context.getString(R.string.general_notification_channel_name));
        // The description reuses the channel name resource rather than a string of its own.
        this.setChannelDescription(context.getString(R.string.general_notification_channel_name));
        this.setChannelImportance(NotificationManager.IMPORTANCE_DEFAULT);
        this.setChannelEnableVibrate(false);
        this.setChannelLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }
}
