package com.bralevo.live.navigation;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Joins a live table whose game runs as an HTML page. It supplies the table's launch parameters
 * and, once the URL is built, moves the game context to the game screen and opens the URL in
 * WebgameActivity. The parameters cover protocol, network, bet limits, table ids, fixed runtime
 * flags, environment and the game type tag.
 */
public class HtmlLiveGameJoinRequestHandler extends HtmlGameRequestHandler<JoinTableData> {

    public static final String TAG = "HtmlLiveGameJoinRequestHandler";
    public static final Set<GameType> HTML_ONLY_GAMES = EnumSet.of(GameType.Poker, GameType.DragonTiger, GameType.Brag, GameType.SpinAWin, GameType.Trivia);

    public HtmlLiveGameJoinRequestHandler(JoinTableData data) {
        super(data);
    }


    @Override
    public void launchWebview(String url) {
        // The game context is updated before the activity starts: floating lobby off, this table
        // and its game type selected, state set to the game screen.
        GameContext instance = GameContext.getInstance();
        instance.setInFloatingLobby(false);
        instance.selectNewGame(tableData, tableData.tableInfo.getGameType());
        instance.setGameState(GameState.GAME_SCREEN);

        CommonApplication app = U.app();
        FragmentActivity ctx = app.getActivityContext();
        // The built URL reaches the activity only as the extra.url extra of the intent.
        ctx.startActivity(new Intent(ctx, WebgameActivity.class)
                .putExtra("extra.url", url)
        );
    }


    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = super.getParams();

        // Live2 tables send protocol Live2 and no network id. Live1 tables also send their network
        // id.
        boolean isLive2 = tableData.tableInfo.getId().isLive2();
        params.put(PARAM_PROTOCOL, isLive2 ? "Live2" : "Live1"); // HTML
        if (!isLive2) {
            params.put(PARAM_NETWORK_ID, tableData.tableInfo.getId().getNetworkID()); // HTML
        }

        params.put(PARAM_MAX_BET, String.valueOf(tableData.getMaxLimit())); // HTML
        params.put(PARAM_MIN_BET, String.valueOf(tableData.getMinLimit())); // HTML
        params.put(PARAM_PHYSICAL_TABLE_ID, String.valueOf(tableData.tableInfo.getPhysicalTableId())); // HTML
        params.put(PARAM_TABLE_ID, String.valueOf(tableData.tableInfo.getId().getGameTableID())); // HTML

        // These flags are the same on every launch; only env depends on the wrappedGamesPreview
        // feature flag.
        params.put("realmode", "1"); // HTML
        params.put("maxPosBet", "0"); // HTML
        params.put("minPosBet", "0"); // HTML
        params.put("externalLobbyMode", "1"); // HTML
        params.put("hub", "1"); // HTML
        params.put("runtime", "nativeWrapper"); // HTML
        params.put("sessionTimer", "null"); // HTML
        params.put("env", U.config().features.wrappedGamesPreview ? "preview" : "prod"); // HTML
        // The tag is used twice: as the gametype value, and as the game code that getUrl
        // substitutes into the template text.
        String tag = tableData.tableInfo.getGameType().getTag();
        params.put(PARAM_GAME_TYPE, tag);
        params.put(PARAM_GAME_CODE, tag); // HTML

        return params;
    }


}
