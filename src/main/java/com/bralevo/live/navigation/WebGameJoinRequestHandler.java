package com.bralevo.live.navigation;

import androidx.annotation.NonNull;

import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.utils.TokenType;
import com.bralevo.live.utils.Utils;

/**
 * Joins a game shown as a web page: it gets a gameplay temp token, then opens the page at the URL
 * built with it.
 */
public abstract class WebGameJoinRequestHandler<T> extends GameJoinRequestHandler<T> {

    public WebGameJoinRequestHandler(T data) {
        super(data);
    }

    /** The game page's URL with the token. */
    @NonNull
    public abstract String getUrl(String token);

    /** Opens the game page at the URL. */
    public abstract void launchWebview(String url);

    @Override
    public void joinGame(LiveAPI api) {
        super.joinGame(api);
        api.requestTempTokenWithCallbackWithoutSystemId(new CoreWrapper.OnTokenReceivedCallback() {
            @Override
            public void onTokenReceived(String token) {
                launchWebview(getUrl(token));
                onGameJoined();
            }

            @Override
            public void onTokenAcquiringFailed() {
                Utils.logError(getClass().getSimpleName(), "Failed to acquire the gameplay token");
                onGameJoinFailed();
            }
        }, TokenType.GAMEPLAY.getType());
    }
}
