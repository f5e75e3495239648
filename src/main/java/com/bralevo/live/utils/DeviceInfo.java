/*
 * Immutable device data for the login. Each value is set once in the constructor and read through
 * the public final fields.
 */
package com.bralevo.live.utils;

/**
 * Device data sent with a Live1 login (LoginAPI builds LoginData.DeviceInfo from it).
 */
public class DeviceInfo {
    /**
     * This is true for a phone. The string fields are stored exactly as the caller formats them.
     */
    public final boolean smartphone;
    public final String model;
    public final String osVersion;
    public final String network;
    public final String appVersion;
    public final String resolution;

    public DeviceInfo(boolean smartphone, String model, String osVersion, String network, String appVersion, String resolution) {
        this.smartphone = smartphone;
        this.model = model;
        this.osVersion = osVersion;
        this.network = network;
        this.appVersion = appVersion;
        this.resolution = resolution;
    }
}
