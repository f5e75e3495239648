/*
 * An immutable login request: the login kind, two credential strings, a device description and a
 * language. Each is stored exactly as passed with no checks, so nulls reach whoever reads them.
 */
package com.bralevo.live.core.api;

/**
 * What CoreWrapper.login sends to the Live1 server. For UMS_OXI the cancel and success URLs travel
 * in user and password.
 */
public class LoginData {

    public enum Type {
        CREDENTIALS, UMS_CREDENTIALS, UMS_EXTERNAL_TOKEN, UMS_OXI, TEMP_TOKEN
    }

    public final Type type;
    public final String user;
    public final String password;
    public final DeviceInfo deviceInfo;
    public final String language;

    /**
     * user and password are both Strings, so a swapped pair compiles without complaint; callers
     * must keep this order.
     */
    public LoginData(Type type, String user, String password, DeviceInfo deviceInfo, String language) {
        this.type = type;
        this.user = user;
        this.password = password;
        this.deviceInfo = deviceInfo;
        this.language = language;
    }

    /**
     * A flat, immutable description of the client device. Its constructor takes all eleven values
     * as Strings in field order, so, as with the outer class, only argument position tells them
     * apart.
     */
    public static class DeviceInfo {
        public final String clientType;
        public final String deviceType;
        public final String model;
        public final String os;
        public final String osVersion;
        public final String network;
        public final String appVersion;
        public final String resolution;
        public final String osName;
        public final String container;
        public final String deviceFamily;

        public DeviceInfo(String clientType, String deviceType, String model, String os, String osVersion,
                          String network, String appVersion, String resolution, String osName,
                          String container, String deviceFamily) {
            this.clientType = clientType;
            this.deviceType = deviceType;
            this.model = model;
            this.os = os;
            this.osVersion = osVersion;
            this.network = network;
            this.appVersion = appVersion;
            this.resolution = resolution;
            this.osName = osName;
            this.container = container;
            this.deviceFamily = deviceFamily;
        }
    }
}
