package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.configuration.NativeApplicationConfig;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.proto.config.ClientConfigRequest;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Initialization at the start: the Live1 URL templates and the Live2 client config.
 */
@RunWith(RobolectricTestRunner.class)
public class InitializationTest {

    @Test
    public void theStartGetsTheUrlTemplatesAndTheClientConfig() throws Exception {
        StandInServers.start();
        NativeApplicationConfig before = ConfigurationManager.getWrappedGameConfig();
        Screens.started();

        assertEquals(Urls.ALL_URL_TYPES.length, LoginTest.live1Sent("GetUrls").getAsJsonArray("types").size());
        for (Urls url : Urls.values()) {
            assertNotNull(url.umsKey, url.getUrl());
        }
        Screens.waitUntil(() -> ConfigurationManager.getWrappedGameConfig() != before);
        assertEquals(U.serverConfig().casinoName, LoginTest.live2Sent(ClientConfigRequest.class).casinoName);
        assertEquals("http://127.0.0.1:" + U.serverConfig().newLivePort + "/weblobby/[gameCode]/index.html", U.WGconfig().getUrl());
        assertTrue(ConfigurationManager.getRegulationsConfig().isInitialized());
    }
}
