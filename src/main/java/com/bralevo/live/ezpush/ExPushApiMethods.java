/*
 * Retrofit interface for the push service. Each method POSTs the given RequestBody to a path
 * relative to the Retrofit base URL. It returns a Call with no response body, which does nothing
 * until the caller executes or enqueues it.
 */
package com.bralevo.live.ezpush;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Push service endpoints; each takes a JSON body.
 */
public interface ExPushApiMethods {
    @POST("registerDevice")
    Call<Void> registerDevice(@Body RequestBody body);

    @POST("updateToken")
    Call<Void> updateToken(@Body RequestBody body);

    @POST("updateUserId")
    Call<Void> updateUserId(@Body RequestBody body);

    @POST("updateTags")
    Call<Void> updateTags(@Body RequestBody body);

    @POST("notificationOpened")
    Call<Void> notificationOpened(@Body RequestBody body);

    @POST("updateLocation")
    Call<Void> updateLocation(@Body RequestBody body);
}
