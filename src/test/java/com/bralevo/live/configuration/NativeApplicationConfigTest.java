/*
 * Checks how NativeApplicationConfig, read by Gson from a wrappedGames map, picks the entry for
 * the running app version, which the test sets through debugHackedAppVersion in the shared config.
 * Keys are dotted versions compared part by part, and a key that is not a version is never picked.
 */
package com.bralevo.live.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralevo.live.utils.U;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web lobby entry for the app version: wrappedGames keyed by the lowest app version each
 * applies to.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeApplicationConfigTest {

    private static final String WRAPPED_GAMES = "{\"wrappedGames\":{"
            + "\"20.3.2.9\":{\"url\":\"old\"},"
            + "\"20.3.3.4\":{\"url\":\"current\"},"
            + "\"20.3.10.0\":{\"url\":\"newer\"},"
            + "\"default\":{\"url\":\"not a version\"}}}";

    private static String urlFor(String appVersion) {
        // The version must be set before parsing, since the entry is picked for the version
        // current at that point.
        U.config().debug.debugHackedAppVersion = appVersion;
        return new Gson().fromJson(WRAPPED_GAMES, NativeApplicationConfig.class).getUrl();
    }

    @Test
    public void theHighestVersionKeyNotAboveTheAppVersionIsUsedComparedPartByPart() {
        assertEquals("current", urlFor("20.3.3.4"));
        assertEquals("current", urlFor("20.3.9.0"));
        // A version above every key gets the highest key, 20.3.10.0.
        assertEquals("newer", urlFor("21.0.0.0"));
    }

    @Test
    public void anAppOlderThanEveryKeyGetsNoEntry() {
        U.config().debug.debugHackedAppVersion = "20.3.2.8";
        NativeApplicationConfig config = new Gson().fromJson(WRAPPED_GAMES, NativeApplicationConfig.class);

        assertNull(config.getVersionConfig());
        assertNull(config.getUrl());
        // With no entry, the wrapped games list is empty rather than null.
        assertEquals(0, config.getWrappedGamesList().size());
    }
}
