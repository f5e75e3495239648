package com.bralevo.live.logging;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The log collector's endpoint: one JSON record per call.
 */
public interface ExternalLogger {
    @POST("log")
    Call<Void> postJson(@Body RequestBody body);
}
