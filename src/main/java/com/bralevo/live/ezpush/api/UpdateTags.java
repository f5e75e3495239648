/*
 * Immutable device registration id with a list of tags; the list is stored as passed, not copied.
 */
package com.bralevo.live.ezpush.api;

import java.util.List;

public class UpdateTags {
    private final DeviceRegistrationId _id;
    private final List<NotificationTag> tags;

    public UpdateTags(DeviceRegistrationId id, List<NotificationTag> tags) {
        this._id = id;
        this.tags = tags;
    }
}
