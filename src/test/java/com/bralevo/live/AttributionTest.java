package com.bralevo.live;

import static org.junit.Assert.assertEquals;


import com.appsflyer.AppsFlyerLib;
import com.bralevo.live.config.ConfigSettings;
import com.bralevo.live.config.Parser;
import com.bralevo.live.utils.U;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;

/**
 * Install attribution in a flavour with an AppsFlyer key (of the SIA kind): the install's conversion
 * data (the vendor server's answer, which the test gives) is kept for the login page. Its own class loader (the graphics mode differs from TrackingTest's), since the
 * trackers follow the AppsFlyer kind of the first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AttributionTest.Settings.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttributionTest {

    @Implements(Parser.class)
    public static class Settings extends ConfigSettings {
        @Override
        protected String settings() {
            return "{\"integration\": {\"appsflyerKey\": \"af-1207\", \"appsflyerType\": \"sia\"}}";
        }
    }

    @Test
    public void theConversionDataIsKeptForTheLoginPage() throws Exception {
        Screens.started();
        Map<String, String> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("prid", "p-3391");
        conversion.put("btag", "a_18438b_7425");
        AppsFlyerLib.getInstance().answerConversion(conversion);
        Screens.waitUntil(() -> "p-3391".equals(U.prefs().getString("prid", null)));
        assertEquals("a_18438b_7425", U.prefs().getString("btag", null));
    }
}
