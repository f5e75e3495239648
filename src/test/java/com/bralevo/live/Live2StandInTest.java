package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.configuration.NativeApplicationConfig;
import com.bralevo.live.newlive2.NewLive2API;
import com.bralevo.live.proto.config.ClientConfigRequest;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.proto.user.TimeRequest;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.utils.U;
import com.squareup.wire.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Live2 part of the start (job 1) and time sync (job 10), against the Live2 stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Live2StandInTest {

    @SuppressWarnings("unchecked")
    private static <T extends Message> T received(Class<T> type) {
        for (Message message : StandInServers.live2.received()) {
            if (type.isInstance(message)) {
                return (T) message;
            }
        }
        return null;
    }

    @Test
    public void initializationReceivesAndAppliesTheLive2ClientConfig() throws Exception {
        StandInServers.start();
        NativeApplicationConfig before = ConfigurationManager.getWrappedGameConfig();
        StartTest.launch();

        StartTest.waitUntil(() -> ConfigurationManager.getWrappedGameConfig() != before);
        ClientConfigRequest request = received(ClientConfigRequest.class);
        assertNotNull(request);
        assertEquals(U.serverConfig().casinoName, request.casinoName);
        assertEquals("http://127.0.0.1:" + U.serverConfig().newLivePort + "/weblobby/[gameCode]/index.html", U.WGconfig().getUrl());
        assertTrue(ConfigurationManager.getRegulationsConfig().isInitialized());
    }

    @Test
    public void timeSyncSetsTheClientToServerDelta() throws Exception {
        StandInServers.start();
        StandInServers.live2.setClockOffset(90_000);
        StartTest.launch();
        StartTest.waitUntil(() -> received(ClientConfigRequest.class) != null);

        // What the app does when Live1 hands over the Live2 token (CoreWrapper's Live2TokenResponse).
        NewLive2API live2 = U.app().getApiFactory().getNewLiveApi();
        live2.onLoginWithToken("alice", StandInAccounts.issueToken(StandInAccounts.find("alice")));

        StartTest.waitUntil(() -> live2.getClientServerTimeDelta() != 0);
        assertNotNull(received(LoginRequest.class).tokenPayload);
        assertNotNull(received(TimeRequest.class).clientTime);
        long delta = live2.getClientServerTimeDelta();
        assertTrue("delta " + delta, Math.abs(delta - 90_000) < 2_000);
        assertEquals(delta, U.app().getServerTime(true).getDelta());
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(U.app().getServerTime(true).getTime() - (now + 90_000)) < 2_000);
        assertEquals(now + delta, live2.getServerTime(now));
    }
}
