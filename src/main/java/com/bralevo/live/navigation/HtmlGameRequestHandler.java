/*
 * Base for joining games shown as HTML pages. Before the usual web-game join runs, it requests a
 * second gameplay token for the Live2 system and keeps it. If the token arrives, the superclass
 * join continues on the game context handler; if it fails, the pending join request is told the
 * join failed. getUrl then fills the configured URL template with both tokens and the parameters
 * that getParams and its subclasses supply.
 */
package com.bralevo.live.navigation;

import android.content.res.Configuration;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.StringUtils;
import com.bralevo.live.utils.TokenType;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public abstract class HtmlGameRequestHandler<T> extends WebGameJoinRequestHandler<T> {

    /**
     * Set only by the token callback in joinGame and null until then. getUrl passes it on
     * unchanged.
     */
    private String live2token;

    public HtmlGameRequestHandler(T data) {
        super(data);
    }

    /**
     * Uses the simple name of the HtmlLiveGameJoinRequestHandler subclass, so log lines from any
     * subclass carry that tag.
     */
    public static final String TAG = HtmlLiveGameJoinRequestHandler.class.getSimpleName();

    public static final String PARAM_LANGUAGE = "language";
    public static final String PARAM_GAME_TYPE = "gametype";
    /**
     * Unlike the other names, this is a placeholder that getUrl replaces directly inside the
     * template text.
     */
    public static final String PARAM_GAME_CODE = "[gameCode]"; // HTML
    public static final String PARAM_USERNAME = "username"; // HTML
    public static final String PARAM_TABLE_ID = "tableId"; // HTML
    public static final String PARAM_PHYSICAL_TABLE_ID = "physicalTableId"; // HTML

    public static final String PARAM_PROTOCOL = "protocol"; // HTML
    public static final String PARAM_NETWORK_ID = "networkId"; // HTML

    public static final String PARAM_MAX_BET = "maxBet"; // HTML
    public static final String PARAM_MIN_BET = "minBet"; // HTML

    public static final String PARAM_TEMP_TOKEN = "temptoken"; // HTML
    public static final String PARAM_LIVE2_TEMP_TOKEN = "live2ttoken"; // HTML

    public static final String PARAM_BROKEN_GAME_ID = "brokenGameId";

    @Override
    public void joinGame(LiveAPI api) {
        final LiveAPI liveApi = api;
        CoreWrapper.OnTokenReceivedCallback liveCallback = new CoreWrapper.OnTokenReceivedCallback() {
            @Override
            public void onTokenReceived(String ticket) {
                // The token is stored before the post, so it is already in place when the
                // superclass join runs on the GameContext handler.
                live2token = ticket;
                // Continue joining on the game context handler
                GameContext.getInstance().getHandler().post(() -> continueJoinGame(liveApi));
            }

            @Override
            public void onTokenAcquiringFailed() {
                // On failure the superclass join never starts, and the pending request is marked
                // as failed.
                LobbyContext.getInstance().getPendingJoinRequest().onGameJoinFailed();
                Utils.logError(getClass().getSimpleName(), "Failed to acquire authentication token");
            }
        };

        // Requests a gameplay-type token for the Live2 system id from the server config. The join
        // goes on only from the callback.
        liveApi.requestTempTokenWithCallback(liveCallback, TokenType.GAMEPLAY.getType(), U.serverConfig().live2SystemId);
    }

    private void continueJoinGame(LiveAPI api) {
        super.joinGame(api);
    }



    @NonNull
    @Override
    public String getUrl(String token) {
        String template = getUrlTemplate();
        Map<String, String> params = getParams();
        // Both tokens are put in after getParams, so they override any same-named entries a
        // subclass adds.
        params.put(PARAM_TEMP_TOKEN, token);
        params.put(PARAM_LIVE2_TEMP_TOKEN, live2token);
        // The game code must be in the params. If it is missing, get returns null and
        // String.replace throws a NullPointerException. It is removed afterwards so it is not
        // passed to fillUrlParams.
        template = template.replace(PARAM_GAME_CODE, params.get(PARAM_GAME_CODE));
        params.remove(PARAM_GAME_CODE);

        template = StringUtils.fillUrlParams(template, params);
        Utils.logD(TAG, "Launch URL is " + template);

        return template;
    }

    @Nullable
    protected String getUrlTemplate(){
        return U.WGconfig().getUrl();
    }

    /**
     * Returns a new mutable map on each call; subclasses extend it and getUrl adds the tokens to
     * it.
     */
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();

        CommonApplication app = U.app();
        String login = app.getUserData().getLogin();
        // The login is upper-cased only when the uppercaseUser feature flag is set.
        params.put(PARAM_USERNAME, app.getConfig().features.uppercaseUser ? login.toUpperCase() : login);

        Resources resources = app.getBaseContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // The language comes from the base context's current locale and is sent as an upper-case
        // code.
        Language language = Language.fromStr(configuration.locale.getLanguage());
        params.put(PARAM_LANGUAGE, language.code.toUpperCase());

        return params;
    }


}
