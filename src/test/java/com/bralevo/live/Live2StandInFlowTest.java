package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.newlive2.NewLive2API;
import com.bralevo.live.proto.config.ClientConfigRequest;
import com.bralevo.live.proto.user.BalanceBreakDownResponse;
import com.bralevo.live.proto.user.LogoutRequest;
import com.bralevo.live.proto.user.NotifyBalanceChange;
import com.bralevo.live.proto.user.ShowMessageNotification;
import com.bralevo.live.proto.user.UserDisconnectNotification;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.utils.U;
import com.squareup.wire.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Live2 stand-in's answers after a token login: balance, URLs, balance breakdown and the
 * notifications it pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class Live2StandInFlowTest {

    private static boolean received(Class<? extends Message> type) {
        for (Message message : StandInServers.live2.received()) {
            if (type.isInstance(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void answersTheClientAfterATokenLogin() throws Exception {
        StandInServers.start();
        Activity activity = StartTest.launch();
        StartTest.waitUntil(() -> received(ClientConfigRequest.class));

        // What the app does when Live1 hands over the Live2 token (CoreWrapper's Live2TokenResponse).
        NewLive2API live2 = U.app().getApiFactory().getNewLiveApi();
        live2.onLoginWithToken("alice", StandInAccounts.issueToken(StandInAccounts.find("alice")));

        StartTest.waitUntil(() -> GameContext.getInstance().getBalanceManager().getTotalBalance() == 125_000);
        StartTest.waitUntil(() -> Urls.LOGIN.getUrl() != null);
        assertEquals("http://127.0.0.1:" + U.serverConfig().newLivePort + "/ums/login", Urls.LOGIN.getUrl());

        AtomicReference<BalanceBreakDownResponse> breakdown = new AtomicReference<>();
        live2.requestBalanceBreakdown(breakdown::set);
        StartTest.waitUntil(() -> breakdown.get() != null);
        assertEquals(105_000L, (long) breakdown.get().generalBalance);
        assertEquals("Welcome bonus", breakdown.get().bonuses.get(0).name);
        assertEquals(20_000L, (long) breakdown.get().bonuses.get(0).casinoBonusAmount);

        StandInServers.live2.push(new NotifyBalanceChange.Builder().balanceUpdates(Collections.singletonList(
                new NotifyBalanceChange.BalanceUpdate.Builder()
                        .balanceType(NotifyBalanceChange.BalanceUpdate.BalanceType.GAMING_TOTAL_BALANCE)
                        .balance(99_000L).build())).build());
        StartTest.waitUntil(() -> GameContext.getInstance().getBalanceManager().getTotalBalance() == 99_000);

        StandInServers.live2.push(new ShowMessageNotification.Builder().message("Maintenance at 03:00")
                .closeClient(false).type(ShowMessageNotification.Type.INFO).build());
        StartTest.waitUntil(() -> StartTest.dialogTexts(activity).contains("Maintenance at 03:00"));

        StandInServers.live2.push(new UserDisconnectNotification.Builder()
                .type(UserDisconnectNotification.Type.INACTIVITY_TIMEOUT).build());
        StartTest.waitUntil(() -> received(LogoutRequest.class));
        assertTrue(received(ClientConfigRequest.class));
    }
}
