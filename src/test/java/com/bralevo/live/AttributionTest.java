package com.bralevo.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.bralevo.live.config.ConfigSettings;
import com.bralevo.live.config.Parser;
import com.bralevo.live.utils.U;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;

/**
 * Install attribution in a flavour with an AppsFlyer key (of the SIA kind) and the web login: once
 * the install's conversion data arrives (the vendor server's answer, which the test gives), the
 * login gate reloads the login page with it. Its own class loader (the graphics mode differs from TrackingTest's), since the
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
            return "{\"integration\": {\"appsflyerKey\": \"af-1207\", \"appsflyerType\": \"sia\"},"
                    + " \"features\": {\"webLoginEnabled\": true}}";
        }
    }

    /** The page the login screen's web view loaded, or null. */
    private static Uri loginPage(Activity activity) {
        String url = Shadows.shadowOf((WebView) activity.findViewById(R.id.login_webview)).getLastLoadedUrl();
        return url == null ? null : Uri.parse(url);
    }

    @Test
    public void theConversionDataIsKeptAndReloadsTheLoginPageWithIt() throws Exception {
        Activity activity = Screens.started();
        Map<String, String> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("prid", "p-3391");
        conversion.put("btag", "a_18438b_7425");
        AppsFlyerLib.getInstance().answerConversion(conversion);
        Screens.waitUntil(() -> loginPage(activity) != null && "p-3391".equals(loginPage(activity).getQueryParameter("prid")));

        assertEquals("p-3391", U.prefs().getString("prid", null));
        assertEquals("a_18438b_7425", U.prefs().getString("btag", null));
        assertEquals("a_18438b_7425", loginPage(activity).getQueryParameter("btag"));
    }
}
