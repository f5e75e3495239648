package com.bralevo.live.newlive2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralevo.live.proto.LobbySubscribeRequest;
import com.bralevo.live.proto.client.stats.BatchStatistics;
import com.bralevo.live.proto.common.WaitingListRejectSeatOffer;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.proto.user.NotifyBalanceChange;

import org.junit.Test;

/**
 * The Live2 qualifier of each message class, both ways.
 */
public class ProtocolDispatcherTest {

    private static void bothWays(String qualifier, Class<?> cls) {
        assertEquals(qualifier, ProtocolDispatcher.qualifierOf(cls));
        assertEquals(cls, ProtocolDispatcher.classOf(qualifier));
    }

    @Test
    public void irregularNamesComeFromTheTable() {
        bothWays("pt.live.user/balanceChangeNotification/1.0", NotifyBalanceChange.class);
        bothWays("pt.live.lobby/subscribeRequest", LobbySubscribeRequest.class);
        bothWays("pt.live.wl/waitingListSeatOfferRejected/1.0", WaitingListRejectSeatOffer.class);
    }

    @Test
    public void otherNamesAreAreaLowerCamelNameAndVersionAndNothingElseResolves() {
        bothWays("pt.live.user/loginRequest/1.0", LoginRequest.class);
        bothWays("pt.live.client.stats/batchStatistics/1.0", BatchStatistics.class);

        assertNull(ProtocolDispatcher.classOf("pt.live.user/loginRequest"));
        assertNull(ProtocolDispatcher.classOf("pt.other.user/loginRequest/1.0"));
        assertNull(ProtocolDispatcher.classOf("pt.live.user/noSuchMessage/1.0"));
    }
}
