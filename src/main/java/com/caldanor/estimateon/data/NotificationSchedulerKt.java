/*
 * Process-wide string keys held in two static fields, set in the static initializer and changeable
 * through static setters that throw on null. Because the fields are static and mutable, a change
 * through either setter is seen by every later caller of the getters.
 */
package com.caldanor.estimateon.data;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSchedulerKt {

    private static String Notification;
    private static String NotificationFreeTrialId;

    public static final String getNotification() {
        return Notification;
    }

    public static final String getNotificationFreeTrialId() {
        return NotificationFreeTrialId;
    }

    static {
        Notification = "notification";
        NotificationFreeTrialId = "notification_free_trial_id";
    }

    public static final void setNotification(String notification) {
        Intrinsics.checkNotNullParameter(notification, "<set-?>");
        Notification = notification;
    }

    public static final void setNotificationFreeTrialId(String notificationFreeTrialId) {
        Intrinsics.checkNotNullParameter(notificationFreeTrialId, "<set-?>");
        NotificationFreeTrialId = notificationFreeTrialId;
    }
}
