package com.caldanor.estimateon.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.i_2;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.NotificationData;

import i.z.d.j_2;

public final class NotificationUtil {
    public static final NotificationUtil INSTANCE = new NotificationUtil();

    private NotificationUtil() {
    }

    /**
     * Returns null when the data has no channel id, and every builder step is skipped.
     */
    public final Notification createNotification(Context context, NotificationData notificationData, PendingIntent pendingIntent) {
        i_2.e_2 builder;
        Notification notification;
        j_2.e(context, "context");
        j_2.e(notificationData, "notificationData");
        j_2.e(pendingIntent, "pendingIntent");
        String channelId = notificationData.getChannelId();
        if (channelId != null) {
            builder = new i_2.e_2(context, channelId);
        } else {
            builder = null;
        }
        if (builder != null) {
            builder.u(R.drawable.ic_stat_onesignal_default);
        }
        if (builder != null) {
            builder.k(notificationData.getContentTitle());
        }
        if (builder != null) {
            builder.j(notificationData.getContentText());
        }
        if (builder != null) {
            builder.i(pendingIntent);
        }
        if (builder != null) {
            builder.f(true);
        }
        if (builder != null) {
            // Since API 26 the channel's importance decides how the notification is shown, and
            // this priority only applies on older versions.
            builder.s(notificationData.getPriority());
        }
        if (builder != null) {
            notification = builder.b();
        } else {
            notification = null;
        }
        return notification;
    }

    /**
     * On API 26 and above this must run before the notification is posted, or the notification is
     * not shown.
     */
    public final void createNotificationChannel(NotificationManager notificationManager, NotificationData notificationData) {
        j_2.e(notificationManager, "notificationManager");
        j_2.e(notificationData, "notificationData");
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(notificationData.getChannelId(), notificationData.getChannelName(), notificationData.getChannelImportance());
            channel.setDescription(notificationData.getChannelDescription());
            channel.enableVibration(notificationData.getChannelEnableVibrate());
            channel.setLockscreenVisibility(notificationData.getChannelLockscreenVisibility());
            // If a channel with this id already exists, creating it again does not change its
            // importance.
            notificationManager.createNotificationChannel(channel);
        }
    }
}
