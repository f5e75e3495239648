/*
 * Covers two join flows. GameJoinRequestHandler keeps a join state that starts PENDING and, once
 * JOINED or FAILED, stays there. HtmlLiveGameJoinRequestHandler fills a URL template and adds the
 * table, limits, token, user and language as query parameters. That URL is checked for a Live2
 * table parsed from a lobby proto and for a Live1 table built by hand.
 */
package com.bralevo.live.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.lobby.L1TableId;
import com.bralevo.live.lobby.L2TableId;
import com.bralevo.live.lobby.LobbyConvertersKt;
import com.bralevo.live.lobby.Table;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.proto.LobbyGameTableInfo;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A join request's states, and the game page URL of an HTML-only table.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinRulesTest {

    private static GameJoinRequestHandler<String> request() {
        // An anonymous subclass with no overrides, typed with String.
        return new GameJoinRequestHandler<String>("table") {
        };
    }

    @Test
    public void aJoinEndsJoinedOrFailedAndStaysSo() {
        GameJoinRequestHandler<String> joined = request();
        assertFalse(joined.isCompleted());
        // joinGame is needed first: the failed request below shows onGameJoined alone leaves a
        // request PENDING.
        joined.joinGame(null);
        joined.onGameJoined();
        assertTrue(joined.isCompleted());
        // A failure after the join is ignored and the state stays JOINED.
        joined.onGameJoinFailed();
        assertEquals(GameJoinRequestHandler.JoinState.JOINED, joined.joinState);

        // A request still pending can fail, but not be joined.
        GameJoinRequestHandler<String> failed = request();
        failed.onGameJoined();
        assertEquals(GameJoinRequestHandler.JoinState.PENDING, failed.joinState);
        // A round in progress fails a pending request, and a later onGameJoined cannot undo that.
        failed.onGameRoundInProgress();
        assertEquals(GameJoinRequestHandler.JoinState.FAILED, failed.joinState);
        failed.onGameJoined();
        assertEquals(GameJoinRequestHandler.JoinState.FAILED, failed.joinState);
    }

    private static Uri url(Table table, long min, long max) {
        HtmlLiveGameJoinRequestHandler handler = new HtmlLiveGameJoinRequestHandler(new JoinTableData(table, min, max)) {
            @Override
            protected String getUrlTemplate() {
                // The [gameCode] placeholder is filled with the table's game code, giving the path
                // /dtl/index.html.
                return "http://games/[gameCode]/index.html";
            }
        };
        return Uri.parse(handler.getUrl("t1"));
    }

    @Test
    public void theGamePageGetsTheTableItsLimitsAndTheTokens() {
        // The user name set here comes back as the username parameter.
        U.app().setUserData("alice", "secret");
        Table live2 = LobbyConvertersKt.parse(new LobbyGameTableInfo.Builder().setTableId(1006L).setPhysicalTableId(6006L)
                .setGameType(com.bralevo.live.protocol.GameType.GAME_TYPE_DRAGON_TIGER).build());
        Uri url = url(live2, 100, 50_000);
        assertEquals("/dtl/index.html", url.getPath());
        assertEquals("dtl", url.getQueryParameter("gametype"));
        assertEquals("Live2", url.getQueryParameter("protocol"));
        // A Live2 table adds no networkId, while the Live1 table below adds one.
        assertNull(url.getQueryParameter("networkId"));
        assertEquals("1006", url.getQueryParameter("tableId"));
        assertEquals("6006", url.getQueryParameter("physicalTableId"));
        assertEquals("100", url.getQueryParameter("minBet"));
        assertEquals("50000", url.getQueryParameter("maxBet"));
        // The token passed to getUrl comes back as temptoken.
        assertEquals("t1", url.getQueryParameter("temptoken"));
        assertEquals("alice", url.getQueryParameter("username"));
        assertEquals("EN", url.getQueryParameter("language"));

        // Reuses the Live2 table's model, but the Live1 id gives protocol Live1, tableId 12 and
        // networkId net, and GameType.Poker gives gametype chel.
        Table live1 = new Table(new L1TableId(12, "net"), 5, GameType.Poker, false, false, null, live2.getModel());
        Uri live1Url = url(live1, 1, 2);
        assertEquals("Live1", live1Url.getQueryParameter("protocol"));
        assertEquals("net", live1Url.getQueryParameter("networkId"));
        assertEquals("12", live1Url.getQueryParameter("tableId"));
        assertEquals("chel", live1Url.getQueryParameter("gametype"));
    }
}
