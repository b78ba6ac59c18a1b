/*
 * Base for notification settings in two groups: content and priority for the notification itself,
 * and id, name, description, importance, vibration and lockscreen visibility for its channel. It
 * declares no abstract methods. Subclasses such as FCMNotificationData set every field in their
 * constructor, and the public final setters let values be changed afterwards.
 */
package com.caldanor.estimateon.data;

/**
 * Simple wrapper class which holds some of the data we can provide to a notification.
 */
public abstract class NotificationData {
    private String channelDescription;
    private boolean channelEnableVibrate;
    private String channelId;
    /**
     * Holds a NotificationManager importance constant; the subclass passes IMPORTANCE_DEFAULT.
     */
    private int channelImportance;
    /**
     * Holds a Notification visibility constant such as VISIBILITY_PRIVATE.
     */
    private int channelLockscreenVisibility;
    /**
     * A CharSequence, so styled text can be kept here as well as a plain string.
     */
    private CharSequence channelName;
    private String contentText;
    private String contentTitle;
    /**
     * Notification priority constant, kept apart from the channel importance.
     */
    private int priority;

    public final String getChannelDescription() {
        return this.channelDescription;
    }

    public final boolean getChannelEnableVibrate() {
        return this.channelEnableVibrate;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final int getChannelImportance() {
        return this.channelImportance;
    }

    public final int getChannelLockscreenVisibility() {
        return this.channelLockscreenVisibility;
    }

    public final CharSequence getChannelName() {
        return this.channelName;
    }

    public final String getContentText() {
        return this.contentText;
    }

    public final String getContentTitle() {
        return this.contentTitle;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public final void setChannelEnableVibrate(boolean channelEnableVibrate) {
        this.channelEnableVibrate = channelEnableVibrate;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelImportance(int channelImportance) {
        this.channelImportance = channelImportance;
    }

    public final void setChannelLockscreenVisibility(int channelLockscreenVisibility) {
        this.channelLockscreenVisibility = channelLockscreenVisibility;
    }

    public final void setChannelName(CharSequence channelName) {
        this.channelName = channelName;
    }

    public final void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public final void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

}
