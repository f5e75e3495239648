/*
 * Immutable uid with a latitude and longitude; unlike the other payloads it names the device by
 * uid alone.
 */
package com.bralevo.live.ezpush.api;

public class UpdateLocation {
    private final String uid;
    private final double latitude;
    private final double longitude;

    public UpdateLocation(String uid, double latitude, double longitude) {
        this.uid = uid;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
