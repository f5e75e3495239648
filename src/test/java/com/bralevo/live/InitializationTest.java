/*
 * Checks start-up against the StandInServers. The first test remembers the wrapped game config and
 * starts the login screen. It then expects four things: Live1 was asked for every URL type, each
 * Urls entry resolved, Live2 got the client config request, and a new game config replaced the old
 * one with the web-game URL template and initialised regulations. The second test releases pairs
 * of connects from two threads at once, twenty times, and expects each connect to reach the
 * server.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.api.impl.Live1ConnectionManager;
import com.bralevo.live.configuration.NativeApplicationConfig;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.network.callbacks.ConnectionCallbacks;
import com.bralevo.live.proto.config.ClientConfigRequest;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.utils.U;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CyclicBarrier;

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
        // Kept by reference so the wait below can tell when the config object has been replaced,
        // not edited.
        NativeApplicationConfig before = ConfigurationManager.getWrappedGameConfig();
        Screens.started();

        // The GetUrls request must name exactly one type per entry of Urls.ALL_URL_TYPES.
        assertEquals(Urls.ALL_URL_TYPES.length, LoginTest.live1Sent("GetUrls").getAsJsonArray("types").size());
        for (Urls url : Urls.values()) {
            assertNotNull(url.umsKey, url.getUrl());
        }
        // Compares references: a config updated in place would never end this wait.
        Screens.waitUntil(() -> ConfigurationManager.getWrappedGameConfig() != before);
        assertEquals(U.serverConfig().casinoName, LoginTest.live2Sent(ClientConfigRequest.class).casinoName);
        // The template keeps its [gameCode] placeholder and points at the local server's
        // newLivePort.
        assertEquals("http://127.0.0.1:" + U.serverConfig().newLivePort + "/weblobby/[gameCode]/index.html", U.WGconfig().getUrl());
        assertTrue(ConfigurationManager.getRegulationsConfig().isInitialized());
    }

    @Test
    public void twoConnectsThatOverlapOnTwoThreadsEachGetAServer() throws Exception {
        Screens.started();
        // Callbacks arrive on the connecting threads, so the list must accept concurrent adds.
        List<String> servers = new CopyOnWriteArrayList<>();
        ConnectionCallbacks callbacks = new ConnectionCallbacks() {
            @Override
            public void onSocketConnected(String server) {
                servers.add(server);
            }

            @Override
            public void onConnectFailed(boolean multidomainFailed) {
                servers.add("none");
            }
        };
        // as at a start with web login and attribution: the two start together, again and again
        for (int round = 1; round <= 20; round++) {
            // A fresh two-party barrier each round lets both threads pass together, so their
            // connects overlap.
            CyclicBarrier together = new CyclicBarrier(2);
            for (int connect = 0; connect < 2; connect++) {
                new Thread(() -> {
                    try {
                        together.await();
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                    new Live1ConnectionManager(null).connect(callbacks);
                }).start();
            }
            // Each round waits for its own two results before the next starts: 2 after round 1, 40
            // after round 20.
            int connects = 2 * round;
            Screens.waitUntil(() -> servers.size() == connects);
        }
        // A failed connect would add "none", so forty copies of the local host mean every connect
        // reached the server.
        assertEquals(Collections.nCopies(40, "127.0.0.1"), servers);
    }
}
