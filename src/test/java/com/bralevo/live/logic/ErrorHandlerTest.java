/*
 * Checks the error text table that ErrorHandler builds from the app resources: a known code gives
 * its text, an unknown code gives an empty string, and the customer-support line depends on
 * whether a support URL is set in Urls. Each test starts and ends with no support URL, so a URL
 * applied in one test cannot reach the next.
 */
package com.bralevo.live.logic;

import static org.junit.Assert.assertEquals;

import com.bralevo.live.R;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.utils.U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The error text table built from ErrorConstants, R.raw.cmn_casinoerror and the overrides.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    /**
     * Runs both before and after each test because Urls holds static state that every test in the
     * run shares.
     */
    @Before
    @After
    public void noSupportUrl() {
        Urls.initialize(null);
    }

    private static ErrorHandler table() {
        // Builds a new handler on each call, so a handler made after applyUMSUrls sees the URL
        // applied there.
        return new ErrorHandler(U.resources(), null);
    }

    @Test
    public void aRawLineReplacesTheConstantNameAndAnUnknownCodeHasNoText() {
        ErrorHandler handler = table();

        assertEquals("Your session has ended. Please log in again.",
                handler.getCasinoErrorText(ErrorConstants.ERR_SESSION_ENDED));
        // An unknown code such as 424242 gives the empty string, not null.
        assertEquals("", handler.getCasinoErrorText(424242));
    }

    @Test
    public void customerSupportBecomesALineWithTheSupportUrlOrTheSupportText() {
        assertEquals("A system error occurred. \n" + U.resources().getString(R.string.support),
                table().getCasinoErrorText(42));

        // The next assertion builds a new handler through table(), which now sees this support
        // URL.
        Urls.applyUMSUrls(new UMSUrl[]{new UMSUrl(Urls.CUSTOMER_SUPPORT.umsKey, "https://help.example/$1")});
        // The URL is appended as given, with its $1 kept literally rather than filled in.
        assertEquals("A system error occurred. \nhttps://help.example/$1", table().getCasinoErrorText(42));
    }

    @Test
    public void sharedTextsAreCopiedInOrderSoTheDealerCodesEndWithTheText610() {
        ErrorHandler handler = table();
        String paused = "The game is paused. Please wait.";

        // Code 16 and DEALER_MISSING return the same text, and code 202 keeps its own.
        assertEquals(paused, handler.getCasinoErrorText(16));
        assertEquals(paused, handler.getCasinoErrorText(ErrorHandler.DEALER_MISSING));
        assertEquals("This table is full.", handler.getCasinoErrorText(202));
        // without a support URL code 6 takes the fixed text that has no contact line
        assertEquals(U.resources().getString(R.string.error_system_no_email), handler.getCasinoErrorText(6));
    }
}
