/*
 * Immutable pairing of a device registration id with a user id.
 */
package com.bralevo.live.ezpush.api;

public class UpdateUserIdentity {
    private final DeviceRegistrationId _id;
    private final String userId;

    public UpdateUserIdentity(DeviceRegistrationId id, String userId) {
        this._id = id;
        this.userId = userId;
    }
}
