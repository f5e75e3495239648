/*
 * Holds the string keys and fixed values that LogRequestFactory puts into remote log requests.
 * Nested groups hold the system, message type, severity and device family values. Names ending in
 * _KEY are entry keys; the others are values stored under them.
 */
package com.bralevo.live.logging;

public class Constants {

    public static final String EVENT_KEY = "event";
    public static final String EVENT_VALUE = "web_view";
    public static final String SEVERITY_KEY = "severity";
    public static final String CLIENT_KEY = "client";
    public static final String CLIENT_VALUE = "android";
    public static final String MESSAGE_KEY = "message";
    public static final String MESSAGE_TYPE_KEY = "message_type";
    public static final String DEVICE_FAMILY_KEY = "device_family";
    public static final String CASINO_NAME_KEY = "casino_name";
    public static final String BUILD_NUMBER_KEY = "build_number";
    public static final String USER_NAME_KEY = "user_name";
    public static final String ADDITIONAL_INFO_KEY = "additional_info";
    public static final String SERVER_HOST_KEY = "server_host";
    public static final String CONTAINER_KEY = "container";
    public static final String CLIENT_PLATFORM_KEY = "client_platform";
    public static final String DELIVERY_PLATFORM_KEY = "delivery_platform";
    public static final String CLIENT_PLATFORM_VALUE = "client_platform_mobile_native";
    public static final String DELIVERY_PLATFORM_VALUE = "native";
    public static final String CONTAINER_VALUE = "android_native_app";
    public static final String WEB_VIEW_USER_AGENT_KEY = "user_agent";
    /**
     * The web view log stores this under MESSAGE_TYPE_KEY, in place of one of the MessageType
     * values.
     */
    public static final String WEB_VIEW_VERSION_INFO_VALUE = "web view version";
    public static final String SYSTEM_KEY = "system";


    public static final String WEB_VIEW_NOT_FOUND_VALUE = "android system webView is not found";

    /**
     * String forms of LogRequestFactory.System. The factory maps LIVE1 to LIVE1, and every other
     * value, null included, to LIVE2.
     */
    public static class System {
        public static final String LIVE1 = "live1";
        public static final String LIVE2 = "live2";
    }

    public static class MessageType {
        public static final String CONNECTION_ERROR = "connection_error";
        public static final String RUNTIME_ERROR = "runtime_error";
    }

    /**
     * These pass through getSeverityByBuildType, which returns them unchanged.
     */
    public static class Severity {
        public static final String INFO = "info";
        public static final String DEBUG = "debug";
        public static final String WARN = "warn";
        public static final String ERROR = "error";
    }


    /**
     * Picked by the tablet check. For phones, the web view log appends device and model text to
     * SMARTPHONE.
     */
    public static class DeviceFamily {
        public static final String TABLET = "tablet";
        public static final String SMARTPHONE = "smartphone";
    }


}
