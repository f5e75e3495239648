package com.bralevo.live;

import static org.junit.Assert.assertEquals;

import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.utils.U;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The multi-domain start: the frontends of the base root domains hand out the root domains, and
 * Live1 is reached on a host made from one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class MultidomainTest {

    /** The flavour's multi-domain settings; every host of these root domains is this machine. */
    private static void multidomain(String... baseRootDomains) throws Exception {
        StandInServers.start();
        U.config().features.multidomainEnabled = true;
        // Both tests call this before live1RootDomain, so these settings are in place before any
        // launch.
        U.serverConfig().baseRootDomain = baseRootDomains;
    }

    private static String live1RootDomain() throws Exception {
        Screens.launch();
        // Initialization must finish before the session properties hold the Live1 server info that
        // is read next.
        Screens.waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);
        return U.app().getSessionProperties().getLive1ServerInfo().getRootDomain();
    }

    @Test
    public void theRootDomainsComeFromTheFrontendPastABlockedOne() throws Exception {
        multidomain("127.0.0.1", "localhost");
        StandInServers.frontend.rootDomains.add("localhost");
        // The frontend refuses the next request, so two requests are expected: the refused one,
        // then at index 1 the GetRootDomains request whose reply gives localhost.
        StandInServers.frontend.refuseNext(true, "Not available in your region");

        assertEquals("localhost", live1RootDomain());
        List<JsonObject> asked = StandInServers.frontend.received();
        assertEquals(2, asked.size());
        assertEquals("GetRootDomains", asked.get(1).get("qualifier").getAsString());
        assertEquals("winforfun88", asked.get(1).getAsJsonObject("data").get("casinoName").getAsString());
        // The handed-out list is also kept in preferences, here as the single entry localhost.
        assertEquals("localhost", U.prefs().getString("com.bralevo.prefs.domainList", null));
    }

    @Test
    public void aFailingFrontendLeavesTheDebugRootDomains() throws Exception {
        multidomain("127.0.0.1");
        U.config().debug.debugRootDomains = Collections.singletonList("localhost");
        // With one base domain and its request refused, no second request is made (size 1), and
        // the Live1 domain comes from the debug list instead.
        StandInServers.frontend.refuseNext(false, "Service unavailable");

        assertEquals("localhost", live1RootDomain());
        assertEquals(1, StandInServers.frontend.received().size());
    }
}
