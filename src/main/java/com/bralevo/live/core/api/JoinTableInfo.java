/*
 * Carries a joined table's values. The constructor fixes all of them except bettingMode, which
 * stays null until setBettingMode is called. Two static helpers handle colour: parseTableColor
 * turns text into an ARGB Integer, and convertLive2TableColor turns a Live2 RGB value into such
 * text, so passing the second's output to the first yields the opaque colour.
 */
package com.bralevo.live.core.api;

import android.graphics.Color;
import android.text.TextUtils;

import com.bralevo.live.proto.common.BettingMode;

/**
 * A joined table as its game's screen needs it: name, dealer, limits, colour and betting mode.
 */
@Core
public class JoinTableInfo {
	private final long id;
	private final String name;
	private final String dealerName;
	private final String dealerImageUrl;
	private final boolean isPrivate;
	private final String betCoinValue;
	private final String minRequiredBetStr;
	private final String maxBetAmountStr;
	private final boolean isSplit;
	private final boolean isRandom;
	private final boolean isFavorite;
	/**
	 * Null when the table has no colour or its colour text did not parse.
	 */
	private final Integer tableColor;
	private final String managerType;
	private final int maxPlayers;
	/**
	 * Not final: the constructor leaves it null, so getBettingMode returns null until
	 * setBettingMode runs.
	 */
	private BettingMode bettingMode;

	@Core
	public JoinTableInfo(long id, String name, String dealerName, String dealerImageUrl, boolean isPrivate,
			String betCoinValue, String minRequiredBetStr, String maxBetAmountStr, boolean isSplit,
			boolean isRandom, boolean isFavorite, Integer tableColor, String managerType, int maxPlayers) {
		this.id = id;
		this.name = name;
		this.dealerName = dealerName;
		this.dealerImageUrl = dealerImageUrl;
		this.isPrivate = isPrivate;
		this.betCoinValue = betCoinValue;
		this.minRequiredBetStr = minRequiredBetStr;
		this.maxBetAmountStr = maxBetAmountStr;
		this.isSplit = isSplit;
		this.isRandom = isRandom;
		this.isFavorite = isFavorite;
		this.tableColor = tableColor;
		this.managerType = managerType;
		this.maxPlayers = maxPlayers;
	}

	/** A colour as "#RRGGBB" or "#AARRGGBB"; null for none or one that doesn't parse. */
	public static Integer parseTableColor(String color) {
		if (TextUtils.isEmpty(color)) {
			return null;
		}
		try {
			// Color.parseColor throws IllegalArgumentException on text it cannot read, and that
			// exception is caught below.
			return Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The text form ("#FFRRGGBB", opaque) of a Live2 table colour 0xRRGGBB; null for none. */
	public static String convertLive2TableColor(Integer rgb) {
		// The OR forces the alpha byte to FF, so 0x1A2B3C gives 0xFF1A2B3C and the string
		// "#FF1A2B3C"; %08X prints the negative int as its two's-complement hex.
		return rgb == null ? null : String.format("#%08X", 0xFF000000 | rgb);
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDealerName() {
		return dealerName;
	}

	public Integer getTableColor() {
		return tableColor;
	}

	public BettingMode getBettingMode() {
		return bettingMode;
	}

	public void setBettingMode(BettingMode bettingMode) {
		this.bettingMode = bettingMode;
	}
}
