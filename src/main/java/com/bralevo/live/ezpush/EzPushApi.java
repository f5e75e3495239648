/*
 * Reports this device's push-notification state to a remote push service. The public methods cover
 * registering a token, replacing it, binding a user id, sending player profile tags, marking a
 * notification opened and sending a location. Each one builds a request object, serializes it with
 * Gson into a JSON okhttp body and enqueues it on the shared Retrofit instance, so it returns at
 * once and the outcome only reaches the debug log. Most requests identify the device through
 * getDeviceRegistrationId, which pairs the device UID with the configured app code;
 * notificationOpened and updateLocation pass those values separately.
 */
package com.bralevo.live.ezpush;

import android.util.Log;

import com.google.gson.Gson;
import com.bralevo.live.core.api.UMSPlayerInfo;
import com.bralevo.live.ezpush.api.DeviceRegistrationId;
import com.bralevo.live.ezpush.api.NotificationOpened;
import com.bralevo.live.ezpush.api.NotificationTag;
import com.bralevo.live.ezpush.api.RegisterDevice;
import com.bralevo.live.ezpush.api.UpdateDeviceToken;
import com.bralevo.live.ezpush.api.UpdateLocation;
import com.bralevo.live.ezpush.api.UpdateTags;
import com.bralevo.live.ezpush.api.UpdateUserIdentity;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EzPushApi {
	public static final String TAG = "EZPUSH_API";
	public static final String EZPUSH_HOST = "https://push-service.example:4835";

	/**
	 * Built once when the class loads, so U.config() must already be usable by then; a null or
	 * empty configured host falls back to EZPUSH_HOST. No converter factory is added, which is why
	 * every method turns its body into a RequestBody itself before calling the service interface.
	 */
	private static Retrofit EZPUSH = new Retrofit.Builder().baseUrl(StringUtils.defaultIfEmpty(U.config().integration.ezPushHost, EZPUSH_HOST)).build();

	/**
	 * Hands the body to send, which posts to the registerDevice endpoint. The body carries the
	 * registration id, the adjusted app language, the platform code and the given token.
	 */
	public static void registerDevice(String token) {
		RegisterDevice body = new RegisterDevice();

		body.set_id(getDeviceRegistrationId());
		body.setLanguage(U.app().getLanguageManager().getAdjustedLanguage());
		body.setPlatform("2");
		body.setPushToken(token);

		send(body);
	}

	/**
	 * Posts the registration id together with the new token. Unlike registerDevice, it builds and
	 * enqueues its own request instead of going through send.
	 */
	public static void updateToken(String token) {
		UpdateDeviceToken body = new UpdateDeviceToken(getDeviceRegistrationId(), token);

		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body).getBytes());

		EZPUSH.create(ExPushApiMethods.class).updateToken(requestBody).enqueue(new Callback<Void>() {
			@Override public void onResponse(Call<Void> call, Response<Void> response) {
				Utils.logD(TAG, "Response is " + response.code());
			}

			@Override public void onFailure(Call<Void> call, Throwable t) {
				Utils.logD(TAG, "Logging failed: " + t.toString());
			}
		});
		// Runs right after enqueue and before any response arrives, so this log line only means
		// the request was queued, not delivered.
		Log.d(TAG, "send " + new Gson().toJson(body));
	}

	/**
	 * Binds the given user id to this device's registration id. A failed call is only logged and
	 * is not retried.
	 */
	public static void updateUserId(String uid) {
		UpdateUserIdentity body = new UpdateUserIdentity(getDeviceRegistrationId(), uid);

		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body).getBytes());

		EZPUSH.create(ExPushApiMethods.class).updateUserId(requestBody).enqueue(new Callback<Void>() {
			@Override public void onResponse(Call<Void> call, Response<Void> response) {
				Utils.logD(TAG, "Response is " + response.code());
			}

			@Override public void onFailure(Call<Void> call, Throwable t) {
				Utils.logD(TAG, "Logging failed: " + t.toString());
			}
		});
		Log.d(TAG, "send " + new Gson().toJson(body));
	}

	public static void updateTags(UMSPlayerInfo playerInfo) {

		// A null player sends no request at all, so the server keeps whatever tags it already had.
		if( playerInfo == null ) {
			return;
		}

		// Builds one tag per profile field, 21 in all, in a fixed order. Age comes from
		// playerInfo.age() rather than a stored field, and the other values are passed as they
		// stand, including any nulls.
		List<NotificationTag> tags = new ArrayList<>();

		tags.add(new NotificationTag("firstName", playerInfo.firstName));
		tags.add(new NotificationTag("lastName", playerInfo.lastName));
		tags.add(new NotificationTag("address", playerInfo.address));
		tags.add(new NotificationTag("advertiser", playerInfo.advertiser));
		tags.add(new NotificationTag("age", playerInfo.age()));
		tags.add(new NotificationTag("ageVerificationStatus", playerInfo.ageVerificationStatus));
		tags.add(new NotificationTag("birthDate", playerInfo.birthDate));
		tags.add(new NotificationTag("casinoName", playerInfo.casinoName));
		tags.add(new NotificationTag("username", playerInfo.username));
		tags.add(new NotificationTag("clientType", playerInfo.clientType));
		tags.add(new NotificationTag("currency", playerInfo.currency));
		tags.add(new NotificationTag("frozen", playerInfo.frozen));
		tags.add(new NotificationTag("language", playerInfo.language));
		tags.add(new NotificationTag("noBonus", playerInfo.noBonus));
		tags.add(new NotificationTag("sex", playerInfo.sex));
		tags.add(new NotificationTag("signupDate", playerInfo.signupDate));
		tags.add(new NotificationTag("vipLevel", playerInfo.vipLevel));
		tags.add(new NotificationTag("wantMail", playerInfo.wantMail));
		tags.add(new NotificationTag("city", playerInfo.city));
		tags.add(new NotificationTag("countryCode", playerInfo.countryCode));
		tags.add(new NotificationTag("zip", playerInfo.zip));

		UpdateTags body = new UpdateTags(getDeviceRegistrationId(), tags);

		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body).getBytes());

		EZPUSH
				.create(ExPushApiMethods.class)
				.updateTags(requestBody)
				.enqueue(new Callback<Void>() {
					@Override public void onResponse(Call<Void> call, Response<Void> response) {
						Utils.logD(TAG, "Response is " + response.code());
					}

					@Override
					public void onFailure(Call<Void> call, Throwable t) {
						Utils.logD(TAG, "Logging failed: " + t.toString());
					}
				});

		Log.d(TAG, "send " + new Gson().toJson(body));
	}

	/**
	 * Reports that the notification with this id was opened. It sends the device UID and the app
	 * code as separate values rather than as a DeviceRegistrationId.
	 */
	public static void notificationOpened(String notificationId) {

		NotificationOpened body = new NotificationOpened(Utils.getDeviceUID(), U.config().integration.ezPushAppCode, notificationId);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body).getBytes());

		EZPUSH.create(ExPushApiMethods.class).notificationOpened(requestBody).enqueue(new Callback<Void>() {
			@Override public void onResponse(Call<Void> call, Response<Void> response) {
				Utils.logD(TAG, "Response is " + response.code());
			}

			@Override public void onFailure(Call<Void> call, Throwable t) {
				Utils.logD(TAG, "Logging failed: " + t.toString());
			}
		});
		Log.d(TAG, "send " + new Gson().toJson(body));
	}

	/**
	 * Sends the coordinates with only the device UID, without the app code that the other requests
	 * include.
	 */
	public static void updateLocation(double latitude, double longtitude) {
		UpdateLocation body = new UpdateLocation(Utils.getDeviceUID(), latitude, longtitude);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body).getBytes());

		EZPUSH.create(ExPushApiMethods.class).updateLocation(requestBody).enqueue(new Callback<Void>() {
			@Override public void onResponse(Call<Void> call, Response<Void> response) {
				Utils.logD(TAG, "Response is " + response.code());
			}

			@Override public void onFailure(Call<Void> call, Throwable t) {
				Utils.logD(TAG, "Logging failed: " + t.toString());
			}
		});
		Log.d(TAG, "send " + new Gson().toJson(body));
	}

	private static List<NotificationTag> convertMapToTags(Map<String, String> filter) {
		List<NotificationTag> tags = new ArrayList<>();
		for( String key : filter.keySet() ) {
			tags.add(new NotificationTag(key, filter.get(key)));
		}
		return tags;
	}

	/**
	 * Serializes any body object but always calls registerDevice on the service interface, so
	 * whatever is passed here is posted to the registration endpoint.
	 */
	private static void send(Object body) {

		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body).getBytes());

		//go to the background thread
		EZPUSH
				.create(ExPushApiMethods.class)
				.registerDevice(requestBody)
				.enqueue(new Callback<Void>() {
					@Override
					public void onResponse(Call<Void> call, Response<Void> response) {
						Utils.logD(TAG, "Response is " + response.code());
					}

					@Override
					public void onFailure(Call<Void> call, Throwable t) {
						Utils.logD(TAG, "Logging failed: " + t.toString());
					}
				});

		Log.d(TAG, "send " + new Gson().toJson(body));
	}

	/**
	 * Builds a new id object on every call from the device UID and the configured app code.
	 */
	private static DeviceRegistrationId getDeviceRegistrationId() {
		return new DeviceRegistrationId(Utils.getDeviceUID(), U.config().integration.ezPushAppCode);
	}
}
