package com.bralevo.live.bj.views;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.ui.views.AbstractDropRectView.HighlightType;
import com.bralevo.live.utils.IScreenArea;

/**
 * The place of a blackjack bet position on the desk: its area, and how its spot is highlighted.
 */
public class BJDropRect implements BetPlaceList.Place {
    public final PlayerPosition id;
    private final IScreenArea area;
    private final BJContext context;
    private HighlightType highlight = HighlightType.NONE;

    public BJDropRect(PlayerPosition id, IScreenArea area, BJContext context) {
        this.id = id;
        this.area = area;
        this.context = context;
    }

    public IScreenArea getArea() {
        return area;
    }

    @Override
    public boolean contains(int x, int y) {
        return area.getRect().contains(x, y);
    }

    /** True when the seat's hand was split this round: its second hand holds cards. */
    public boolean isSplit() {
        return id.isMainHand() && !context.getCards(id.getSplitHand()).isEmpty();
    }

    public HighlightType getHighlight() {
        return highlight;
    }

    public void setHighlight(HighlightType highlight) {
        this.highlight = highlight;
    }
}
