/*
 * Builds notifications and their channels from a NotificationData description. From Android 8.0
 * on, a notification is shown only if its channel exists. So createNotificationChannel has to run
 * with the same data before the built notification is posted.
 */
package com.caldanor.estimateon.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.NotificationData;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationUtil {
    public static final NotificationUtil INSTANCE = new NotificationUtil();

    private NotificationUtil() {
    }

    public final Notification createNotification(Context context, NotificationData notificationData, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder;
        Notification notification;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationData, "notificationData");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        String channelId = notificationData.getChannelId();
        // Without a channel id no builder is made and the method returns null, so callers must
        // handle a null notification.
        if (channelId != null) {
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = null;
        }
        if (builder != null) {
            builder.setSmallIcon(R.drawable.ic_stat_onesignal_default);
        }
        if (builder != null) {
            builder.setContentTitle(notificationData.getContentTitle());
        }
        if (builder != null) {
            builder.setContentText(notificationData.getContentText());
        }
        if (builder != null) {
            // Tapping the notification fires pendingIntent, and auto-cancel then removes the
            // notification.
            builder.setContentIntent(pendingIntent);
        }
        if (builder != null) {
            builder.setAutoCancel(true);
        }
        if (builder != null) {
            // Priority decides ordering and alerting on versions before channels; from 8.0 on, the
            // channel importance takes its place.
            builder.setPriority(notificationData.getPriority());
        }
        if (builder != null) {
            notification = builder.build();
        } else {
            notification = null;
        }
        return notification;
    }

    public final void createNotificationChannel(NotificationManager notificationManager, NotificationData notificationData) {
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        Intrinsics.checkNotNullParameter(notificationData, "notificationData");
        // Channels exist only from API 26. On older versions this method does nothing, and the
        // notification's own priority applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationData.getChannelId(), notificationData.getChannelName(), notificationData.getChannelImportance());
            channel.setDescription(notificationData.getChannelDescription());
            channel.enableVibration(notificationData.getChannelEnableVibrate());
            channel.setLockscreenVisibility(notificationData.getChannelLockscreenVisibility());
            notificationManager.createNotificationChannel(channel);
        }
    }
}
