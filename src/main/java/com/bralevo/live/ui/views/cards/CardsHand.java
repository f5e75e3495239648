/*
 * Shows a hand of cards as inflated CardView children of a relative layout, each shifted right by
 * a left margin of the card spacing times its index, so the cards overlap in a row. init stores
 * the card list and passes it to addCardsToLayout. That method reuses views by index from a list
 * of soft references, inflating a new view when there is none or the reference is cleared. It then
 * calls the subclass hooks prepareCard and postCardViewUpdate around CardView.init. Views beyond
 * the card count are set GONE rather than removed, so a later init can reuse them.
 */
package com.bralevo.live.ui.views.cards;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class CardsHand extends RelativeLayout {

    protected int _paddingBetweenCards;

    protected List<Card> _cardsDetails;

    /**
     * A cleared reference yields null and is handled by inflating a fresh view for that position.
     */
    protected List<SoftReference<CardView>> cardViews = new ArrayList<>();

    /**
     * If true highest z-index will be placed to lowest index cards.
     */
    protected boolean reverseOrder = false;

    public CardsHand(Context context) {
        super(context);
    }

    public CardsHand(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor a fixed sample hand is shown.
        if (isInEditMode()) {
            List<Card> cards = new ArrayList<>();
            cards.add(new Card("S6",1));
            cards.add(new Card("D1",2));
            cards.add(new Card("CK",3));
            init(cards, CardView.CardSize._dialogs);
        }
    }

    public CardsHand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public List<Card> getCards() {
        return _cardsDetails;
    }

    public void init(List<Card> details) {
        // Defaults to the zoom card size.
        init(details, CardView.CardSize._zoom);
    }

    public void init(List<Card> cardsDetails, final CardView.CardSize view) {
        _cardsDetails = cardsDetails;

        // A null or empty list removes all views here, whereas the overload with explicit spacing
        // returns and leaves the existing views as they are.
        if (_cardsDetails == null || _cardsDetails.isEmpty()) {
            cardViews.clear();
            removeAllViews();
            return;
        }
        // Spacing comes from the padding_between_cards dimension resource, truncated to whole
        // pixels.
        _paddingBetweenCards = (int) getResources().getDimension(R.dimen.padding_between_cards);

        addCardsToLayout(_cardsDetails, view);
        requestLayout();
    }

    public void init(List<Card> cardsDetails, final CardView.CardSize view,
            int paddingBetweenCards) {
        _cardsDetails = cardsDetails;

        if (_cardsDetails == null || _cardsDetails.isEmpty()) {
            return;
        }
        _paddingBetweenCards = paddingBetweenCards;

        addCardsToLayout(_cardsDetails, view);
        requestLayout();
    }

    public void clearCards() {
        _cardsDetails = null;
        // Views are only set GONE and stay attached for reuse by the next init.
        for (int i = 0; i < cardViews.size(); i++) {
            hideCards(i);
        }
        requestLayout();
    }

    protected CardView createAndAddCardLayout(int index) {
        // Inflated without a parent, then added; the left margin set afterwards gives the offset,
        // so index 3 at spacing 20 gets a margin of 60.
        CardView cardView = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.card_view, null);
        addView(cardView);
        LayoutParams layoutParams = (LayoutParams) cardView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(_paddingBetweenCards * index, 0, 0, 0);
        cardView.setLayoutParams(layoutParams);
        return cardView;
    }

    protected void addCardsToLayout(List<Card> cards, final CardView.CardSize view) {
        int cardsCount = 0;
        for (Card card : cards) {
            CardView cardView = null;
            if (cardViews.size() > cardsCount) {
                cardView = cardViews.get(cardsCount).get();
                if (cardView != null) {
                    LayoutParams layoutParams = (LayoutParams) cardView.getLayoutParams();
                    // A reused view has its margin recomputed because the spacing can differ
                    // between init calls.
                    layoutParams.setMargins(_paddingBetweenCards * cardsCount, 0, 0, 0);
                    cardView.setLayoutParams(layoutParams);
                }
            }

            if (cardView == null) {
                cardView = createAndAddCardLayout(cardsCount);
                // Inserted at the card's index, so any later entries shift back by one.
                cardViews.add(cardsCount, new SoftReference<>(cardView));
            }

            prepareCard(cardView, view, cardsCount, cards.size());

            cardView.init(card, view);
            // Cards flagged invisible keep their place in the row.
            cardView.setVisibility(card.isInvisible() ? INVISIBLE: VISIBLE);
            postCardViewUpdate(cardView, cardsCount);
            cardsCount++;
        }

        if (cardsCount < cardViews.size()) {
            hideCards(cardsCount);
        }

        invalidate();
    }

    protected void hideCards(int cardsCount) {
        for (int i = cardsCount; i < cardViews.size(); i++) {
            CardView cardView = cardViews.get(i).get();
            if(cardView != null) {
                cardView.setVisibility(GONE);
            }
        }
    }

    protected void prepareCard(CardView cardView, CardView.CardSize view, int cardPosition, int cardsInView) {

    }

    /**
     * This method will be called after {@link CardView#init(Card, CardView.CardSize)}
     * @param cardView the card view
     * @param cardPosition card position, 0-based
     */
    public void postCardViewUpdate(CardView cardView, int cardPosition) {

    }

    /**
     * _cardsDetails is the same list object passed to init, so this empties the caller's list too.
     */
    public void clear() {
        if (_cardsDetails == null)
            return;
        _cardsDetails.clear();
        hideCards(0);
        postInvalidate();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void clearRotation(CardView cardView, int cardsCount) {
        // Rotation properties need API 11, so older versions leave the card untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return;
        LayoutParams layoutParams = (LayoutParams) cardView.getLayoutParams();
        // Only a rotated card has its rotation and margin reset.
        if (cardView.getRotation() != 0) {
            cardView.setRotation(0);
            layoutParams.setMargins(_paddingBetweenCards * cardsCount, 0, 0, 0);
            cardView.setLayoutParams(layoutParams);
        }

    }

    public boolean isReverseOrder() {
        return reverseOrder;
    }

    public void setReverseOrder(boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
    }
}
