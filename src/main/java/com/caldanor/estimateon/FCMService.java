/*
 * Turns each incoming push message that carries a notification part into a system notification
 * built by NotificationUtil, whose tap opens MainActivity. Messages without that part are dropped.
 */
package com.caldanor.estimateon;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.caldanor.estimateon.activity.MainActivity;
import com.caldanor.estimateon.data.FCMNotificationData;
import com.caldanor.estimateon.util.NotificationUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows each push message as a notification on the general channel; tapping it opens the main
 * screen.
 */
public class FCMService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification content = message.getNotification();
        // Data-only messages have no notification part, so nothing is shown for them.
        if (content == null) {
            return;
        }
        PendingIntent openMain = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        // The id comes from the clock, so each message gets a new id and is posted beside earlier
        // notifications instead of replacing them.
        getSystemService(NotificationManager.class).notify((int) System.currentTimeMillis(),
                NotificationUtil.INSTANCE.createNotification(this,
                        new FCMNotificationData(this, content.getTitle(), content.getBody()), openMain));
    }
}
