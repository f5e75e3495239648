/*
 * Keeps an ordered list of candidate video streams for one lobby game type, plus a cursor on the
 * current one. The accessors read the entry under the cursor, nextStream advances it with a
 * bounded number of wrap-arounds, and reset restarts it. The accessors return "" or null once the
 * cursor is past the end.
 */
package com.bralevo.live.core.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LobbyVideoLink {
	private static final int MAX_FAILED_CIRCLES = 3;

	/**
	 * Shared instance. nextStream and reset still change its cursor, but with no streams its
	 * accessors always return "" or null.
	 */
	public static final LobbyVideoLink EMPTY = new LobbyVideoLink(new ArrayList<StreamData>());

	private final List<StreamData> streamData;
	private int failedCirclesCounter = 0;
	private int cursor = 0;

	public LobbyVideoLink(List<StreamData> streamData) {
		this.streamData = new ArrayList<>(streamData);
		// drop empty and http streams
		for (int i = this.streamData.size() - 1; i >= 0; --i) {
			String streamUrl = this.streamData.get(i).streamUrl;
			if (TextUtils.isEmpty(streamUrl) || streamUrl.startsWith("http")) {
				this.streamData.remove(i);
			}
		}
	}

	public int size() {
		return streamData.size();
	}

	/**
	 * With 2 streams, the cursor goes 1, 0, 1, 0, 1, 0, 1 and then 2, after three wraps. Past the
	 * third wrap it stays past the end, so streamUrl returns "" until reset is called.
	 */
	public LobbyVideoLink nextStream() {
		++cursor;
		if (cursor >= streamData.size() && failedCirclesCounter < MAX_FAILED_CIRCLES) {
			cursor = 0;
			++failedCirclesCounter;
		}
		return this;
	}

	public String streamUrl() {
		return streamData.size() > cursor
				? streamData.get(cursor).streamUrl
				: "";
	}

	public String overlayUrl() {
		return streamData.size() > cursor
				? streamData.get(cursor).overlayUrl
				: "";
	}

	public List<Area> overlayData() {
		return streamData.size() > cursor
				? streamData.get(cursor).overlayData
				: null;
	}

	public String staticImageUrl() {
		return streamData.size() > cursor
				? streamData.get(cursor).staticImageUrl
				: "";
	}

	public void reset() {
		cursor = 0;
		failedCirclesCounter = 0;
	}

	static class StreamData {
		final String streamUrl;
		final String overlayUrl;
		final String staticImageUrl;
		final Integer priority;
		final String provider;
		final List<Area> overlayData;

		StreamData(String streamUrl,
		           String overlayUrl,
		           List<Area> overlayData,
		           String staticImageUrl,
		           Integer priority,
		           String provider) {
			this.streamUrl = streamUrl;
			this.overlayUrl = overlayUrl;
			this.staticImageUrl = staticImageUrl;
			this.priority = priority;
			this.provider = provider;
			// Copies the list so later changes to the caller's list do not reach this entry. A
			// null list throws NullPointerException.
			this.overlayData = new ArrayList<>(overlayData);
		}

		@Override
		public String toString() {
			return "StreamData{" +
					"url: " + streamUrl +
					",overlay: " + overlayUrl +
					",staticImage: " + staticImageUrl +
					",priority: " + priority +
					",provider: " + provider +
					",overlayData: " + overlayData +
					"}";
		}
	}
}
