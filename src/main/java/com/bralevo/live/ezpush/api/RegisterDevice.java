/*
 * Mutable registration payload filled through setters: the device id pair, language, platform and
 * push token. Any field whose setter is not called stays null.
 */
package com.bralevo.live.ezpush.api;

public class RegisterDevice {
    private DeviceRegistrationId _id;
    private String language;
    private String platform;
    private String pushToken;

    public void set_id(DeviceRegistrationId id) {
        this._id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
