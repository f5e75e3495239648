/*
 * Checks CasinoError.fromJson on the error line a failed request reports: errorCode is required,
 * errorParams is a flat array of alternating keys and values read into named fields and a
 * parameter lookup, and the behaviour parameter maps to a Behavior with MESSAGE for anything not
 * recognised.
 */
package com.bralevo.live.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The casinoerror line the Live1 core reports for a failed request, login included.
 */
@RunWith(RobolectricTestRunner.class)
public class CasinoErrorTest {

    @Test
    public void errorParamsAreAFlatListOfKeysAndValuesWhereTheLastRepeatWins() throws Exception {
        // Read in pairs: message=Hi, messageId=rgLimit, extra=1, message=Bye; the second message
        // overrides the first.
        CasinoError error = CasinoError.fromJson("{\"errorCode\":12,\"errorParams\":"
                + "[\"message\",\"Hi\",\"messageId\",\"rgLimit\",\"extra\",\"1\",\"message\",\"Bye\"]}");

        assertEquals(12, error.code);
        assertEquals("Bye", error.message);
        assertEquals("rgLimit", error.messageId);
        assertEquals("1", error.getParam("extra"));
        // rgLimit is a value, not a key, so looking it up finds nothing; the list is read strictly
        // two at a time.
        assertNull(error.getParam("rgLimit"));
        // No display type is given, and DIALOG is the default.
        assertEquals(DisplayType.DIALOG, error.displayType);
    }

    @Test
    public void aLineWithAnOddParamListOrNoCodeIsRejected() {
        // Three entries leave a key without a value, and the second line has no errorCode; both
        // throw JSONException.
        for (String line : new String[]{
                "{\"errorCode\":12,\"errorParams\":[\"message\",\"Hi\",\"behaviour\"]}",
                "{\"errorParams\":[\"message\",\"Hi\"]}"}) {
            try {
                CasinoError.fromJson(line);
                fail("accepted " + line);
            } catch (JSONException expected) {
            }
        }
    }

    @Test
    public void behaviourWinsOverBehaviorAndAnUnknownValueMeansMessage() throws Exception {
        // With both spellings present, behaviour's openLogin is taken over behavior's logout.
        assertEquals(CasinoError.Behavior.OPEN_LOGIN, CasinoError.fromJson("{\"errorCode\":1,\"errorParams\":"
                + "[\"behavior\",\"logout\",\"behaviour\",\"openLogin\"]}").behavior);
        assertEquals(CasinoError.Behavior.CLOSE_CLIENT,
                CasinoError.fromJson("{\"errorCode\":1,\"errorParams\":[\"behavior\",\"closeClient\"]}").behavior);
        // "Logout" with a capital L is not recognised and falls back to MESSAGE.
        assertEquals(CasinoError.Behavior.MESSAGE,
                CasinoError.fromJson("{\"errorCode\":1,\"errorParams\":[\"behaviour\",\"Logout\"]}").behavior);
        // An empty list gives MESSAGE too.
        assertEquals(CasinoError.Behavior.MESSAGE,
                CasinoError.fromJson("{\"errorCode\":1,\"errorParams\":[]}").behavior);
    }
}
