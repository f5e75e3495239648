/*
 * Pins down how fillUrlParams treats two kinds of keys. A key in square brackets replaces its
 * placeholder in the URL and is dropped when the URL lacks it. A plain key replaces the value of
 * the query parameter with exactly that name, or is appended when there is none. A null value is
 * skipped.
 */
package com.bralevo.live.utils;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * fillUrlParams, which builds the web lobby URL.
 */
public class StringUtilsTest {

    @Test
    public void aPlaceholderIsReplacedOnlyWhereTheUrlHoldsIt() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("[gameCode]", "lobby");
        params.put("[missing]", "x");

        assertEquals("http://h/weblobby/lobby/index.html",
                StringUtils.fillUrlParams("http://h/weblobby/[gameCode]/index.html", params));
    }

    @Test
    public void aParameterTheUrlCarriesByWholeNameGetsTheNewValueOthersAreAppended() {
        // A LinkedHashMap keeps insertion order, and the expected strings depend on lang being
        // appended before user.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("lang", "en");
        params.put("user", "bob");
        params.put("token", null);

        assertEquals("http://h/p?language=de&xlang=de&lang=en&user=bob",
                StringUtils.fillUrlParams("http://h/p?language=de&xlang=de&lang=fr", params));
        assertEquals("http://h/p?lang=en&user=bob", StringUtils.fillUrlParams("http://h/p", params));
    }
}
