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
import org.robolectric.annotation.Implements;

/**
 * Install attribution in a flavour with an AppsFlyer key (of the SIA kind): the install's conversion
 * data (the vendor server's answer, which the test gives) is kept for the login page.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader apart from TrackingTest's (the managers are instrumented too): the trackers follow
// the AppsFlyer kind of a class loader's first start.
@Config(shadows = AttributionTest.Settings.class, instrumentedPackages = "com.bralevo.live.analytics.managers")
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
