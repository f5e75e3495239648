package com.bralevo.live.bj.seats;

import com.bralevo.live.bj.model.Seat;

/**
 * Makes the presenters through which the player takes and leaves a table's seats.
 */
public interface ISeatPresenterFactory {
    ASeatPresenter createSeatPresenter(Seat seat);

    /** True when a player may hold one seat only. */
    boolean singleSeat();
}
