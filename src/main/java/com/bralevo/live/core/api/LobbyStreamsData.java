/*
 * Parses the lobby stream JSON, an array of providers each holding URLs and streams, into one
 * LobbyVideoLink per GameType. fromJson builds the Provider, Url, Stream and Overlay objects. The
 * private constructor then pairs URLs with streams, builds the full stream and image URLs, and
 * groups the results by the game type named in each stream's type tag. Each group is sorted with
 * rtmp entries first and then by URL priority before being wrapped in a LobbyVideoLink.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LobbyStreamsData {
	public final List<Provider> providers;
	/**
	 * Only game types with at least one parsed stream get an entry. A link can still have size 0
	 * after LobbyVideoLink drops its empty and http URLs.
	 */
	public final Map<GameType, LobbyVideoLink> videoLinks;

	private LobbyStreamsData(List<Provider> providers) {
		this.providers = providers;
		videoLinks = new HashMap<>();

		Map<GameType, List<LobbyVideoLink.StreamData>> streamDataMap = new HashMap<>();
		for (Provider provider : providers) {
			// Every URL of a provider is paired with every stream of that provider, so 2 URLs and
			// 3 streams give 6 entries. Each entry takes its priority from its URL.
			for (Provider.Url url : provider.urls) {
				for (Provider.Stream stream : provider.streams) {
					GameType gameType = GameType.fromCoreString(stream.type);
					// Streams whose type matches no tag through GameType.fromCoreString are
					// skipped.
					if (gameType == GameType.Invalid) {
						continue;
					}
					List<LobbyVideoLink.StreamData> streamDataList = streamDataMap.get(gameType);
					if (streamDataList == null) {
						streamDataList = new ArrayList<>();
						streamDataMap.put(gameType, streamDataList);
					}

					// For a URL base U, name "live_[%key%]" and key "k1", the result is U followed
					// by "live_k1".
					String streamUrl = url.url + stream.name.replace("[%key%]", stream.key);
					// An image URL is built only when both the base and the file name are
					// non-empty; otherwise it is "".
					String overlayUrl = !provider.imageBaseUrl.isEmpty() && !stream.overlayName.isEmpty()
							? provider.imageBaseUrl + stream.overlayName
							: "";
					String staticImageUrl = !provider.imageBaseUrl.isEmpty() && !stream.staticImageName.isEmpty()
							? provider.imageBaseUrl + stream.staticImageName
							: "";
					List<Area> overlays = new ArrayList<>();
					for (Provider.Stream.Overlay overlay : stream.overlays) {
						overlays.add(new Area(overlay.tableId,
								overlay.xPosition,
								overlay.yPosition,
								overlay.height,
								overlay.width));
					}
					streamDataList.add(new LobbyVideoLink.StreamData(streamUrl,
							overlayUrl,
							overlays,
							staticImageUrl,
							url.priority,
							provider.providerType));
				}
			}
		}

		for (Map.Entry<GameType, List<LobbyVideoLink.StreamData>> e : streamDataMap.entrySet()) {
			List<LobbyVideoLink.StreamData> streamDataList = e.getValue();
			// rtmp streams first, then by priority
			Collections.sort(streamDataList, new Comparator<LobbyVideoLink.StreamData>() {
				@Override
				public int compare(LobbyVideoLink.StreamData lhs, LobbyVideoLink.StreamData rhs) {
					boolean lhsHasPrefix = lhs.streamUrl.startsWith("rtmp://");
					if (lhsHasPrefix != rhs.streamUrl.startsWith("rtmp://")) {
						return lhsHasPrefix ? -1 : 1;
					}
					return lhs.priority.compareTo(rhs.priority);
				}
			});
			videoLinks.put(e.getKey(), new LobbyVideoLink(e.getValue()));
		}
	}

	/**
	 * A provider that fails to parse is logged and skipped. Only a failure to parse the top-level
	 * array makes this return null.
	 */
	public static LobbyStreamsData fromJson(String json, String baseUrl) {
		try {
			List<Provider> providers = new ArrayList<Provider>();
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); ++i) {
				JSONObject object = array.getJSONObject(i);
				try {
					providers.add(new Provider(object, baseUrl));
				} catch (JSONException e) {
					Utils.logError("LobbyStreams", "Failed to parse provider: " + object, e);
				}
			}
			return new LobbyStreamsData(providers);
		} catch (JSONException e) {
			Utils.logError("LobbyStreams", "Failed to parse json: " + json, e);
		}
		return null;
	}

	static class Provider {
		final String providerType;
		final List<Stream> streams;
		final List<Url> urls;
		final String imageBaseUrl;

		private Provider(JSONObject object, String baseUrl) throws JSONException {
			providerType = object.getString("providerType");
			streams = new ArrayList<>();
			urls = new ArrayList<>();

			String url = object.optString("lobbyImagesUrl");
			// optString gives "" for a missing key, so an absent or empty lobbyImagesUrl falls
			// back to baseUrl.
			imageBaseUrl = url == null || url.isEmpty() ? baseUrl : url;

			// The urls and streams keys are required. A missing key throws and drops the whole
			// provider in fromJson.
			JSONArray urlsArray = object.getJSONArray("urls");
			for (int i = 0; i < urlsArray.length(); ++i) {
				urls.add(new Url(urlsArray.getJSONObject(i)));
			}

			JSONArray streamsArray = object.getJSONArray("streams");
			for (int i = 0; i < streamsArray.length(); ++i) {
				// One malformed stream throws out of this constructor, which discards the
				// provider's other streams and URLs too.
				streams.add(new Stream(streamsArray.getJSONObject(i)));
			}
		}

		static class Url {
			public final int priority;
			public final String url;

			public Url(JSONObject o) throws JSONException {
				priority = o.getInt("priority");
				url = o.getString("url");
			}
		}

		static class Stream {
			final String name;
			final String key;
			final String type;
			final String overlayName;
			final String staticImageName;
			final List<Overlay> overlays;

			private Stream(JSONObject object) throws JSONException {
				name = object.getString("name");
				key = object.getString("key");
				type = object.getString("type");
				overlayName = object.getString("overlayName");
				staticImageName = object.getString("staticImageName");
				overlays = new ArrayList<>();

				// overlayData is a JSON object carried inside a string. Its keys are ignored, and
				// each value must be an object describing one overlay. An empty string means no
				// overlays.
				String data = object.getString("overlayData");
				if (!data.isEmpty()) {
					JSONObject o = new JSONObject(data);
					Iterator<String> keys = o.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						JSONObject point = o.getJSONObject(key);
						overlays.add(new Overlay(point));
					}
				}
			}

			static class Overlay {
				final long tableId;
				final double xPosition;
				final double yPosition;
				final double width;
				final double height;

				private Overlay(JSONObject o) throws JSONException {
					tableId = o.getLong("tableId");
					xPosition = o.getDouble("overlayXPosition");
					yPosition = o.getDouble("overlayYPosition");
					width = o.getDouble("overlayWidth");
					height = o.getDouble("overlayHeight");
				}
			}
		}
	}
}
