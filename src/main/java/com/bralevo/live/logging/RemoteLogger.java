/*
 * Sends log requests built by LogRequestFactory to a remote collector. Each public method builds
 * one request and passes it to send. Send serializes the request data to JSON and enqueues the
 * post, so callers never wait and outcomes only reach the debug log.
 */
package com.bralevo.live.logging;

import com.google.gson.Gson;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import org.apache.commons.lang3.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RemoteLogger {

    public static final String ELASTIC_URL = "https://collector.example";
    /**
     * Created when the class loads, so U.config() must be ready first. A null or empty configured
     * URL falls back to ELASTIC_URL.
     */
    private static Retrofit RETROFIT_EXTERNAL_LOGGER = new Retrofit.Builder().baseUrl(StringUtils.defaultIfEmpty(U.config().integration.remoteLoggerUrl, ELASTIC_URL)).build();

    public static void logConnectivityIssue(LogRequestFactory.System system, String errorDescription) {
        LogRequest logRequest = LogRequestFactory.getDisconnectLogRequest(system, errorDescription);
        send(logRequest);
    }

    public static void logError(LogRequestFactory.System system, String errorMessage, String errorDescription) {
        LogRequest logRequest = LogRequestFactory.getErrorLog(system, errorMessage, errorDescription);
        send(logRequest);
    }

    public static void logWebViewVersion(String version, String userAgentString) {
        LogRequest logRequest = LogRequestFactory.getWebViewLogRequest(version, userAgentString);
        send(logRequest);
    }

    private static void send(LogRequest body) {
        // Serializes what body.getData() returns rather than the LogRequest object, so the posted
        // JSON holds only that data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body.getData()).getBytes());
        RETROFIT_EXTERNAL_LOGGER.create(ExternalLogger.class).postJson(requestBody).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Utils.logD("logging", "Response is " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Utils.logD("logging", "Logging failed: " + t.toString());
            }
        });
    }
}
