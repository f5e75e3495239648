/*
 * Sets only one of a strategy's cookies in Robolectric's CookieManager at a time. It then checks
 * that each cookie login strategy still returns false and starts no login.
 */
package com.bralevo.live.web.loginstrategy;

import static org.junit.Assert.assertFalse;

import android.webkit.CookieManager;

import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web login's cookie strategies start a login only from both of their cookies.
 */
@RunWith(RobolectricTestRunner.class)
public class CookieLoginStrategyTest {

    private static final String PAGE = "http://127.0.0.1:47003/login";

    @Test
    public void eachCookieLoginNeedsBothItsCookies() {
        CookieManager.getInstance().setCookie(PAGE, "PT_Login=x%7Calice%7Cy");
        assertFalse(new LadbrokesLoginStrategy().login(PAGE));

        U.config().internal.cookieDomain = PAGE;
        CookieManager.getInstance().setCookie(PAGE, "ac_tkn=tok-2");
        assertFalse(new PPLoginStrategy().login(PAGE));
    }
}
