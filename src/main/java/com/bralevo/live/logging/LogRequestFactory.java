/*
 * Assembles LogRequest entries for the remote logger. Error and disconnect requests start from
 * getBaseLogRequest, which fills the platform, device family, build, server host, casino and
 * system fields. They then add a message type, message, severity and extra info. The web view
 * request is built on its own with a different set of fields.
 */
package com.bralevo.live.logging;

import android.os.Build;

import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.utils.U;

public class LogRequestFactory {

    /**
     * Selects which server address getHost reports and which Constants.System string is stored.
     */
    public enum System {
        LIVE1,
        LIVE2
    }

    public static LogRequest getErrorLog(System system, String errorMessage, String errorDescription) {
        LogRequest logRequest = getBaseLogRequest(system);
        logRequest.put(Constants.MESSAGE_TYPE_KEY, Constants.MessageType.RUNTIME_ERROR);
        logRequest.put(Constants.MESSAGE_KEY, errorMessage);
        logRequest.put(Constants.SEVERITY_KEY, getSeverityByBuildType(Constants.Severity.ERROR));
        logRequest.put(Constants.ADDITIONAL_INFO_KEY, errorDescription);
        return logRequest;
    }

    /**
     * The single message text is stored both as the message and as the additional info, since
     * callers pass only one string.
     */
    public static LogRequest getDisconnectLogRequest(System system, String message) {
        LogRequest logRequest = LogRequestFactory.getBaseLogRequest(system);
        logRequest.put(Constants.MESSAGE_TYPE_KEY, Constants.MessageType.CONNECTION_ERROR);
        logRequest.put(Constants.MESSAGE_KEY, message);
        logRequest.put(Constants.SEVERITY_KEY, getSeverityByBuildType(Constants.Severity.ERROR));
        logRequest.put(Constants.ADDITIONAL_INFO_KEY, message);
        return logRequest;
    }

    public static LogRequest getBaseLogRequest(System system) {
        LogRequest logRequest = new LogRequest();
        logRequest.put(Constants.CLIENT_PLATFORM_KEY, Constants.CLIENT_PLATFORM_VALUE);
        logRequest.put(Constants.DELIVERY_PLATFORM_KEY, Constants.DELIVERY_PLATFORM_VALUE);
        // Uses UIConfigUtils.isTablet here, while the web view request uses U.isTablet.
        logRequest.put(Constants.DEVICE_FAMILY_KEY, UIConfigUtils.isTablet() ? Constants.DeviceFamily.TABLET : Constants.DeviceFamily.SMARTPHONE);
        logRequest.put(Constants.CLIENT_KEY, Constants.CLIENT_VALUE);
        logRequest.put(Constants.CONTAINER_KEY, Constants.CONTAINER_VALUE);
        logRequest.put(Constants.BUILD_NUMBER_KEY, "20.3.3.4");
        logRequest.put(Constants.SERVER_HOST_KEY, getHost(system));
        logRequest.put(Constants.CASINO_NAME_KEY, U.app().getServerConfig().casinoName);
        // Any value other than LIVE1, including null, is reported as live2.
        logRequest.put(Constants.SYSTEM_KEY, system == System.LIVE1 ? Constants.System.LIVE1 : Constants.System.LIVE2);
        return logRequest;
    }

    /**
     * Does not start from the base request, so it has no server host, platform, container or
     * system fields. It adds the event, the user name and the user agent instead.
     */
    public static LogRequest getWebViewLogRequest(String version, String userAgentString) {
        LogRequest logRequest = new LogRequest();
        logRequest.put(Constants.EVENT_KEY, Constants.EVENT_VALUE);
        logRequest.put(Constants.SEVERITY_KEY, getSeverityByBuildType(Constants.Severity.INFO));
        logRequest.put(Constants.CLIENT_KEY, Constants.CLIENT_VALUE);
        logRequest.put(Constants.MESSAGE_TYPE_KEY, Constants.WEB_VIEW_VERSION_INFO_VALUE);
        logRequest.put(Constants.MESSAGE_KEY, version);
        logRequest.put(Constants.DEVICE_FAMILY_KEY, U.isTablet() ? Constants.DeviceFamily.TABLET : (Constants.DeviceFamily.SMARTPHONE + " device: " + android.os.Build.DEVICE + " model: " + Build.MODEL));
        logRequest.put(Constants.CASINO_NAME_KEY, U.serverConfig().casinoName);
        logRequest.put(Constants.BUILD_NUMBER_KEY, "20.3.3.4");
        // Sends an empty string when no user name has been saved.
        logRequest.put(Constants.USER_NAME_KEY, U.userPrefs().getString("com.bralevo.prefs.userName", ""));
        logRequest.put(Constants.WEB_VIEW_USER_AGENT_KEY, userAgentString);
        return logRequest;
    }

    private static String getHost(System system) {
        Config config = U.config();
        if (system == System.LIVE1) {
            return config.getLive1ServerAddress() + ":" + config.getServer().serverPort;
        } else {
            return config.getServer().newLiveServerIp + ":" + config.getServer().newLivePort;
        }
    }

    /**
     * Returns its argument as given, so the severity sent always equals the constant the caller
     * passes in.
     */
    private static String getSeverityByBuildType(String initialValue) {
        return initialValue;
    }
}
