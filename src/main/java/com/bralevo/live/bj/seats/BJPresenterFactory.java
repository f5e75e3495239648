package com.bralevo.live.bj.seats;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.core.api.BJPlayer;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.U;

/**
 * The 7-seat table's seats: one player each, taken and left over Live2 (the server may refuse an
 * occupied seat or one past the player's limit). The caption names the seat's player.
 */
public class BJPresenterFactory implements ISeatPresenterFactory {
    private final BJContext bjContext;

    public BJPresenterFactory(BJContext bjContext) {
        this.bjContext = bjContext;
    }

    @Override
    public ASeatPresenter createSeatPresenter(Seat seat) {
        return new SeatPresenter(bjContext, seat);
    }

    @Override
    public boolean singleSeat() {
        return !bjContext.isMultiSeat();
    }

    private static class SeatPresenter extends ASeatPresenter {
        SeatPresenter(BJContext bjContext, Seat seat) {
            super(bjContext, seat);
        }

        @Override
        public void takeSeat() {
            bjContext.takeSeat(seat);
        }

        @Override
        public void markSeatAsMine() {
            bjContext.onPositionTaken(seat.main.id);
        }

        @Override
        public void leaveSeat() {
            U.app().getApiFactory().getNewLiveApi().leavePosition(seat.main.id.getId());
        }

        private BJPlayer player() {
            for (BJPlayer player : bjContext.getPlayers()) {
                if (player.getPosition() == seat.main.id) {
                    return player;
                }
            }
            return null;
        }

        @Override
        public CharSequence getSeatCaptionImpl(float buttonHeight) {
            BJPlayer player = player();
            if (bjContext.isMyPosition(seat.main.id)) {
                return GameContext.getInstance().getNickname();
            }
            return player == null || player.getNickname() == null ? "" : player.getNickname();
        }

        /** Any seat not the player's, outside a broken round: the server refuses one it can't give. */
        @Override
        public boolean canTakeSeat() {
            return !bjContext.isInBrokenGame() && !bjContext.isMyPosition(seat.main.id);
        }

        /** One of the player's seats with nothing staked on it, outside a broken round. */
        @Override
        public boolean canLeaveSeat() {
            PlayerPosition main = seat.main.id;
            return !bjContext.isInBrokenGame() && bjContext.isMyPosition(main) && seat.main.getBet().isZero();
        }
    }
}
