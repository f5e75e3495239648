/*
 * Immutable holder of the device's uid and app code plus the id of the notification that was
 * opened; it exposes no getters.
 */
package com.bralevo.live.ezpush.api;

public class NotificationOpened {
    private final String uid;
    private final String appCode;
    private final String notificationId;

    public NotificationOpened(String uid, String appCode, String notificationId) {
        this.uid = uid;
        this.appCode = appCode;
        this.notificationId = notificationId;
    }
}
