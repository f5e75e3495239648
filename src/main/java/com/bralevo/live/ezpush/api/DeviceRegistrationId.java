/*
 * Immutable pair of a device uid and application code, carried as _id by several push payloads.
 */
package com.bralevo.live.ezpush.api;

public class DeviceRegistrationId {
    private final String uid;
    private final String appCode;

    public DeviceRegistrationId(String uid, String appCode) {
        this.uid = uid;
        this.appCode = appCode;
    }
}
