/*
 * Holds the app configuration in three shared static objects. initAppConfig parses a JSON string
 * with Gson, swaps in the result only on success, then loads the regulations it carries. init, a
 * separate entry point, sets up currencies, the Urls from U.config() and the server config. The
 * getters return these same static instances.
 */
package com.bralevo.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevo.live.configuration.InitializationException;
import com.bralevo.live.configuration.NativeApplicationConfig;
import com.bralevo.live.configuration.currency.CurrencyConfig;
import com.bralevo.live.configuration.regulations.RegulationsConfig;
import com.bralevo.live.configuration.regulations.RegulationsDTO;
import com.bralevo.live.configuration.server.ServerConfig;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import org.jetbrains.annotations.Nullable;

public class ConfigurationManager {
	
	/**
	 * This field is never reassigned here, so getRegulationsConfig always returns the instance
	 * that initRegulations loads into.
	 */
	private static RegulationsConfig regulationsConfig = new RegulationsConfig();
	/**
	 * Starting from a default instance means getWrappedGameConfig returns a non-null object even
	 * before initAppConfig succeeds.
	 */
	private static NativeApplicationConfig nativevAppConfig = new NativeApplicationConfig();
	private static ServerConfig serverConfig = new ServerConfig();

	public static void initAppConfig(@Nullable final String wrappedGamesDTO) throws InitializationException {
		try {
			// If fromJson throws or returns null, the assignment is skipped and the earlier config
			// stays in place; JsonParseException and a null result are reported as parse failures.
			final NativeApplicationConfig parsed = new Gson().fromJson(wrappedGamesDTO, NativeApplicationConfig.class);
			// Gson returns null for a null input string, so a missing wrappedGamesDTO also ends
			// here as PARSE_FAILURE.
			if (parsed == null) {
				throw new InitializationException(ConfigurationEntity.WRAPPED_GAMES, ConfigLoadResult.PARSE_FAILURE);
			}
			nativevAppConfig = parsed;
		} catch (JsonParseException e) {
			throw new InitializationException(ConfigurationEntity.WRAPPED_GAMES, ConfigLoadResult.PARSE_FAILURE);
		}

		// This runs only after a successful parse, so the regulations come from the new config. If
		// loading them throws, nativevAppConfig has already been replaced.
		initRegulations(nativevAppConfig.getRegulations());
	}

	/**
	 * This leaves the app config and regulations untouched. Its three steps run in order, and an
	 * exception in one skips the rest.
	 */
	public static void init() {
		initCurrency();
		Urls.initialize(U.config());
		serverConfig.init();
	}
	public static void initCurrency() {
		CurrencyConfig.init(U.config().internal.coinsConfigFileName);
		Utils.logD("ApplicationFlow", "Initialized currencies");
	}
	public static void initRegulations(final RegulationsDTO regulations) throws InitializationException {
			regulationsConfig.load(regulations);
	}

	public static RegulationsConfig getRegulationsConfig() {
		return regulationsConfig;
	}
	public static ServerConfig getServerConfig() {
		return serverConfig;
	}

	public static NativeApplicationConfig getWrappedGameConfig() {
		return nativevAppConfig;
	}

	public enum ConfigurationEntity {
		CURRENCY,
		REGULATIONS,
		WRAPPED_GAMES,
	}

	public enum ConfigLoadResult {
		SUCCESS,
		NETWORK_FAILURE,
		PARSE_FAILURE,
		CONSISTENCY_FAILURE,
		GENERAL_FAILURE
	}

}
