/*
 * Immutable pairing of a device registration id with a new push token.
 */
package com.bralevo.live.ezpush.api;

public class UpdateDeviceToken {
    private final DeviceRegistrationId _id;
    private final String pushToken;

    public UpdateDeviceToken(DeviceRegistrationId id, String pushToken) {
        this._id = id;
        this.pushToken = pushToken;
    }
}
