/*
 * Feeds raw strings to jsToNativeEvent and records each callback the receiver makes, in order.
 * Text that is not a JSON object produces no call, and so does an object whose name matches no
 * callback. A known message with a missing field still reaches its callback, which gets false for
 * a missing boolean, null for a missing string, and null from the missing field's getter.
 */
package com.example.xwalkmodule.webViewImplementations;

import static org.junit.Assert.assertEquals;

import com.bralevo.live.webgame.NativeWebViewJsReceiver;
import com.example.xwalkmodule.entities.j2n.J2NGeneralOpenUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page's J2N messages as the receiver reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class JsMsgReceiverTest {

    @Test
    public void messagesThatAreNotJ2NAreDroppedAndMissingFlagsReadFalse() {
        List<String> calls = new ArrayList<>();
        NativeWebViewJsReceiver receiver = new NativeWebViewJsReceiver();
        // Every callback appends its name and arguments to calls, so the final assertion checks
        // both which callbacks ran and in what order.
        receiver.addOnJsMsgCallback(new IJsMsgCallbacks() {
            public void clientReady(String id) {
                calls.add("clientReady " + id);
            }

            public void onClosed(boolean closeGame) {
                calls.add("onClosed " + closeGame);
            }

            public void closeGame(String reason) {
                calls.add("closeGame " + reason);
            }

            public void logout() {
                calls.add("logout");
            }

            public void openLobbyMenu(boolean visible) {
                calls.add("openLobbyMenu " + visible);
            }

            public void openUrl(J2NGeneralOpenUrl openUrl) {
                calls.add("openUrl " + openUrl.getType() + " " + openUrl.getUrl());
            }
        });
        // Plain text and a JSON array are not message objects, so both are dropped without a call
        // and without an exception reaching the test.
        receiver.jsToNativeEvent("not json");
        receiver.jsToNativeEvent("[1]");
        receiver.jsToNativeEvent("{\"name\":\"dance\"}");
        receiver.jsToNativeEvent("{\"name\":\"openLobbyMenu\"}");
        receiver.jsToNativeEvent("{\"name\":\"onClosed\",\"closeGame\":true}");
        receiver.jsToNativeEvent("{\"name\":\"closeGame\"}");
        // The message carries no type field, so getType reads null while the url passes through
        // unchanged.
        receiver.jsToNativeEvent("{\"name\":\"openUrl\",\"url\":\"http://h/p\"}");
        assertEquals(Arrays.asList("openLobbyMenu false", "onClosed true", "closeGame null", "openUrl null http://h/p"), calls);
    }
}
