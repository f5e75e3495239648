/*
 * Lays out a collection of card views in one row, or in rows of a fixed count, where each card's
 * left edge advances by a percentage of the card width, so cards can overlap or spread apart. The
 * card size is either fixed from layout attributes or, in FILL mode, recomputed in onMeasure so
 * the whole block fits the space given. The cardViews list tracks the card views in order
 * alongside the child list, and setCards, addCard and setCardsToLayout keep both in step. onLayout
 * places each child at its getCardRect, shifted by the block's gravity, and reverse order makes
 * lower indices draw on top within each row.
 */
package com.bralevo.live.ui.views.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;

import java.util.ArrayList;
import java.util.List;

public class CardsCollectionView extends ViewGroup {
    public static final String TAG = "CardsCollectionView";

    /**
     * Set only by the attribute constructor; onMeasure switches on it, so FIXED keeps the
     * constructor's size and FILL recomputes the size on every measure pass.
     */
    private CardsSizeType cardsSizeType;
    private CardConfig cardsConfig;

    public enum CardsSizeType {FIXED, FILL}

    /**
     * Used only in FILL mode, where onMeasure sets the card height to the width times this ratio.
     */
    private float cardRatio = .8f; // height / width

    /**
     * Card size in pixels; FILL mode overwrites both values on each measure pass, and all spacing
     * and rectangle math reads them.
     */
    private float cardWidth = 80;
    private float cardHeight = 100;

    /**
     * Aligns the whole card block inside the padded area in onLayout.
     */
    private int cardsGravity = Gravity.NO_GRAVITY;

    /**
     * Aligns shorter rows within the widest row horizontally, and rotated cards within their row
     * vertically; the default NO_GRAVITY falls into the right-aligned branch of getCardRect.
     */
    private int rowGravity = Gravity.NO_GRAVITY;

    /**
     * Cards per row; any negative value means a single row holding every child, while zero would
     * make the row division throw.
     */
    private int cardsPerRow = -1;

    /**
     * Distance between consecutive cards as a percentage of card width (horizontal) or card height
     * (vertical): 100 places cards edge to edge, and 50 makes each card cover half of the previous
     * one.
     */
    private int horizontalSpacing = 100;
    private int verticalSpacing = 100;

    /**
     * If true highest z-index will be placed to lowest index cards.
     */
    private boolean reverseOrder = false;

    @SuppressWarnings("unused")
    public CardsCollectionView(Context context) {
        super(context);

    }

    public CardsCollectionView(Context context, AttributeSet attrs)
     {
        super(context, attrs);
        // Attributes are read by their index in the CardsCollectionView styleable, and the array
        // is recycled in finally even when the FIXED size check throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardsCollectionView);
        try {
            // Ordinal into CardsSizeType, so 0 or an unset attribute gives FIXED.
            int cardsSizeTypeOrdinal = a.getInt(5, 0);
            cardsSizeType = CardsSizeType.values()[cardsSizeTypeOrdinal];
            float cardWidth = a.getDimension(2, -1);
            float cardHeight = a.getDimension(0, -1);
            float cardRatio = a.getFloat(1, -1);
            switch (cardsSizeType) {
                // FIXED needs two of width, height and ratio: width 60 with ratio 1.5 gives height
                // 90, and height 90 with ratio 1.5 gives width 60. When both width and height are
                // given the ratio is ignored, and anything less throws.
                case FIXED:
                    if (cardWidth > 0 && cardHeight > 0) {
                        this.cardWidth = cardWidth;
                        this.cardHeight = cardHeight;
                    } else if (cardWidth > 0) {
                        this.cardWidth = cardWidth;
                        if (cardRatio > 0) {
                            this.cardHeight = cardWidth * cardRatio;
                        } else {
                            throwNotEnoughArguments();
                        }
                    } else if (cardHeight > 0) {
                        this.cardHeight = cardHeight;
                        if (cardRatio > 0) {
                            this.cardWidth = cardHeight / cardRatio;
                        } else {
                            throwNotEnoughArguments();
                        }
                    } else {
                        throwNotEnoughArguments();
                    }
                    break;
                case FILL:
                    // Without a ratio in the layout, the default ratio stays.
                    if (cardRatio > 0) {
                        this.cardRatio = cardRatio;
                    }
                    break;
                default:
                    break;
            }
            cardsPerRow = a.getInteger(4, cardsPerRow);
            // Read as plain integers because getScaledHorizontalSpacing and
            // getScaledVerticalSpacing treat them as percentages.
            horizontalSpacing = a.getInteger(6, horizontalSpacing);
            verticalSpacing = a.getInteger(9, verticalSpacing);
            setReverseOrder(a.getBoolean(7, false));

            cardsGravity = a.getInteger(3, cardsGravity);
            rowGravity = a.getInteger(8, rowGravity);
        } finally {
            a.recycle();
        }
        // Card drawing settings come from the same attribute set and are passed to every card view
        // created later.
        cardsConfig = CardsUtils.parseCardConfig(context, attrs);
    }

    public float getCardWidth() {
        return cardWidth;
    }

    public float getCardHeight() {
        return cardHeight;
    }

    private void throwNotEnoughArguments() {
        throw new IllegalStateException("two of following arguments: cardWidth, cardHeight, cardRatio should be defined for fixed card size");
    }

    public void clear() {
        // Empties the tracking list and the children together so the two stay in step.
        cardViews.clear();
        removeAllViews();
    }

    /**
     * Removes the last view from cardViews only, so it stays a child of this view group; an empty
     * list throws IndexOutOfBoundsException.
     */
    public View getLastCard() {
        View lastCard = cardViews.get(cardViews.size() - 1);
        cardViews.remove(lastCard);
        return lastCard;
    }

    public void addHiddenCard() {
        // Goes through the single-argument addView override, which also records the back view in
        // cardViews.
        CardBackView backView = new CardBackView(getContext(),cardsConfig);
        addView(backView);
    }

    public void setCards(List<Card> cards) {
        // Rebuilds from scratch: every existing view is dropped and a new one is created per card,
        // while null just leaves the view empty.
        cardViews.clear();
        removeAllViews();
        if (cards != null) {
            for (Card card : cards) {
                addCard(card);
            }
        }
    }

    public void addCard(Card card) {
        addCard(card, false);
    }

    /**
     * Face-up cards get a VectorCardView and hidden ones a back view. The rotated flag goes to the
     * view and to the layout params, where it swaps the card's width and height in row widths and
     * in getCardRect. The params overload of addView is used here, so the card is recorded in
     * cardViews by this method itself.
     */
    public void addCard(Card card, boolean rotate) {
        View cardView;
        if (!card.isHidden()) {
            cardView = new VectorCardView(getContext(), card, cardsConfig, rotate);
        } else {
            cardView = new CardBackView(getContext(),cardsConfig);
        }
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rotated = rotate;
        cardViews.add(cardView);
        addView(cardView, layoutParams);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        cardViews.add(child);
    }

    private float getScaledHorizontalSpacing() {
        // Step between the left edges of two upright cards; with cardWidth 80 and spacing 50 it is
        // 40 pixels.
        return horizontalSpacing * cardWidth / 100;
    }

    private float getScaledVerticalSpacing() {
        return verticalSpacing * cardHeight / 100;
    }

    private int getRow(int index) {
        if (singleRow()) {
            return 0;
        }
        // Row of a child index; for example, index 7 at 3 per row is row 2.
        return index / cardsPerRow;
    }

    /**
     * Reuses existing views by index. A hidden card that is now revealed is flipped into a face
     * view in its place, and face views just take the new card. Views past the list's end go. A
     * null or empty list removes everything.
     */
    public void setCardsToLayout(List<Card> cards) {
        if (cards != null && !cards.isEmpty()) {
            int i = 0;

            for (Card card : cards) {
                View cardView = null;
                if (cardViews.size() > i) {
                    cardView = cardViews.get(i);
                    // A back view whose card is now face up is swapped in with a flip, and
                    // cardViews gets the face view at once while the child list changes only when
                    // the first half of the flip ends. A face view just takes the new card, even
                    // if that card is now hidden.
                    if (cardView instanceof HiddenCard && !card.isHidden()) {
                        VectorCardView cv = new VectorCardView(getContext(), card, cardsConfig);
                        animateCardChange((HiddenCard)cardView,cv);
                        cardViews.set(i, cv);
                    } else if (cardView instanceof VectorCardView) {
                        ((VectorCardView) cardView).setCard(card);
                    }
                }

                // Positions beyond the existing views get a new face or back view, appended to
                // both lists.
                if (cardView == null) {
                    if (!card.isHidden()) {
                        cardView = new VectorCardView(getContext(), card, cardsConfig);
                    } else {
                        cardView = new HiddenCard(getContext(), cardsConfig);
                    }
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cardViews.add(cardView);
                    addView(cardView, layoutParams);
                }
                // Every view in range ends up visible, reused ones included.
                cardView.setVisibility(VISIBLE);
                i++;
            }
            // Views past the card count are removed from the end, from both lists.
            while (cardViews.size() > i) {
                removeView(cardViews.remove(cardViews.size() - 1));
            }

            // Layout is requested because the card count, and with it the row count, may have
            // changed.
            invalidate();
            requestLayout();
        } else {
            cardViews.clear();
            removeAllViews();
        }
    }


    /**
     * Two 300 ms halves: the back turns edge-on at 90 degrees, is swapped for the face view at its
     * index, and the face turns in from -90 to 0. The caller puts the face view in cardViews.
     */
    void animateCardChange(HiddenCard cardView, VectorCardView cv) {

        // The first half turns the back view edge-on. Its end action runs after 300 ms, reads the
        // back view's child index and inserts the face view at that index, so the face keeps the
        // back view's drawing order and layout position.
        cardView.animate().rotationY(90)
                .setDuration(300)
                .withEndAction(() -> {
                    int index = indexOfChild(cardView);
                    removeView(cardView);
                    addView(cv, index);
                    // The face starts edge-on from the other side so the turn looks continuous.
                    cv.setRotationY(-90);
                    cv.animate().rotationY(0).setDuration(300).start();
                }).start();
    }

    private int getColumn(int index) {
        if (singleRow()) {
            return index;
        }
        // Column within the row; for example, index 7 at 3 per row is column 1.
        return index - getRow(index) * cardsPerRow;
    }

    /**
     * Width of one row is the first card's width, then for each further card its own width plus
     * the scaled spacing minus one upright card width. With cardWidth 100, spacing 50 and three
     * upright cards this is 100 + 50 + 50 = 200. A rotated card adds cardHeight instead, and the
     * sum is held in an int, so fractions are dropped at each step.
     */
    private float getRowWidth(int row) {
        int fromIndex;
        int toIndex;

        if (singleRow()) {
            fromIndex = 0;
            toIndex = getChildCount() - 1;
        } else {
            fromIndex = row * cardsPerRow;
            toIndex = fromIndex + cardsPerRow - 1;
        }

        int width = 0;
        // The child-count bound stops the loop at the end of the last, possibly shorter, row.
        for (int i = fromIndex; i <= toIndex && i < getChildCount(); i++) {
            width += getCardWidth(i);
            if (i > fromIndex) {
                width += getScaledHorizontalSpacing() - cardWidth;
            }
        }
        return width;
    }


    private boolean singleRow() {
        return cardsPerRow < 0;
    }

    /**
     * Size of the whole card block before gravity: the widest row, and for height one card plus
     * one vertical step per further row. Two rows with cardHeight 80 and spacing 50 give 80 + 40 =
     * 120.
     */
    private RectF getCardsRect() {
        float width = 0;
        for (int row = 0; row < getRowsCount(); row++) {
            float rowWidth = getRowWidth(row);
            if (rowWidth > width) {
                width = rowWidth;
            }
        }
        float height = cardHeight + (getRowsCount() - 1) * getScaledVerticalSpacing();

        return new RectF(0, 0, width, height);
    }

    private float getCardWidth(int index) {
        LayoutParams cardLayoutParams = (LayoutParams) getChildAt(index).getLayoutParams();
        return cardLayoutParams.rotated ? cardHeight : cardWidth;
    }

    /**
     * Rectangle of one card relative to the block's top-left corner; the left edge sums the steps
     * of the earlier cards in the same row, and a rotated predecessor adds its extra width.
     */
    private RectF getCardRect(int cardIndex) {
        int row = getRow(cardIndex);
        int fromColumn = singleRow() ? 0 : row * cardsPerRow;
        int currentCardColumn = fromColumn;

        int left = 0;
        while (currentCardColumn < cardIndex) {
            left += getCardWidth(currentCardColumn) - cardWidth + getScaledHorizontalSpacing();
            currentCardColumn++;
        }
        // Rows narrower than the widest row are shifted by the difference, or by half of it when
        // centered.
        if ((rowGravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.LEFT) {
            RectF cardsRect = getCardsRect();
            float addLeft = cardsRect.width() - getRowWidth(row);

            // anything other than left or center is aligned to the right
            switch (rowGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    left += addLeft / 2;
                    break;
                default:
                    left += addLeft;
                    break;
            }
        }
        float top = row * getScaledVerticalSpacing();
        float width;
        float height;
        boolean rotated = getLayoutParams(cardIndex).rotated;
        // Rotated cards lie flat, so the vertical row gravity places them within the upright card
        // height; with a 100 by 125 card, centering moves the rotated card down 12.5 pixels.
        if (rotated) {
            width = cardHeight;
            height = cardWidth;
            switch (rowGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    top += (width - height) / 2;
                    break;
                case Gravity.BOTTOM:
                    top += width - height;
                    break;
            }
        } else {
            width = cardWidth;
            height = cardHeight;
        }
        return new RectF(left, top, left + width, top + height);
    }

    /**
     * Resolves one dimension from its measure spec: EXACTLY takes the parent's size, AT_MOST caps
     * the wanted size, and UNSPECIFIED takes the wanted size as is.
     */
    private static int getFixedSizeFromSpec(float defaultSize, int measureSpec) {
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                return MeasureSpec.getSize(measureSpec);
            case MeasureSpec.AT_MOST:
                return (int) Math.min(defaultSize, MeasureSpec.getSize(measureSpec));
            case MeasureSpec.UNSPECIFIED:
                return (int) defaultSize;
            default:
                throw new AssertionError();
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (cardsSizeType) {
            case FILL:
                // FILL builds the block at a base width of 100 with the configured ratio, then
                // scales it uniformly to fit the padded space. Three upright cards at spacing 100
                // and ratio 0.8 make a 300 by 80 block; in 600 by 100 pixels the space is
                // relatively wider, so the height limits: scale 1.25 and cards of 125 by 100.
                cardWidth = 100;
                cardHeight = cardWidth * cardRatio;

                RectF cardsRect = getCardsRect();
                int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
                float scale;
                if ((float)selfWidth / selfHeight > cardsRect.width() / cardsRect.height()) {
                    scale = selfHeight / cardsRect.height();
                } else {
                    scale = selfWidth / cardsRect.width();
                }

                cardWidth *= scale;
                cardHeight *= scale;
                // fall through: the scaled card size is measured like a fixed one
            case FIXED:
                RectF rect = getCardsRect();
                // No children give a zero-width block, which measures as empty.
                if (rect.width() * rect.height() == 0) {
                    setMeasuredDimension(0, 0);
                    return;
                }
                // Children are measured at the upright card size, rotated ones included; onLayout
                // then gives rotated cards the swapped rectangle.
                for (int i = 0; i < getChildCount(); i++) {
                    View card = getChildAt(i);
                    card.measure(MeasureSpec.makeMeasureSpec((int) cardWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec((int) cardHeight, MeasureSpec.EXACTLY));
                }
                // The block size plus padding is resolved against each measure spec.
                setMeasuredDimension(
                        getFixedSizeFromSpec(rect.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                        getFixedSizeFromSpec(rect.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the block inside the padding by cardsGravity, then lays out each card at its
        // getCardRect shifted to the block's corner; a block larger than the space gets a negative
        // offset when centered or right-aligned.
        RectF cardsRect = getCardsRect();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        switch (cardsGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                left += (width - cardsRect.width()) / 2;
                break;
            case Gravity.RIGHT:
                left += width - cardsRect.width();
                break;
        }

        switch (cardsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                top += (height - cardsRect.height()) / 2;
                break;
            case Gravity.BOTTOM:
                top += height - cardsRect.height();
                break;
        }

        shiftRect(cardsRect, left, top);

        for (int i = 0; i < getChildCount(); i++) {
            RectF cardRect = getCardRect(i);
            shiftRect(cardRect, cardsRect.left, cardsRect.top);
            getChildAt(i).layout((int) cardRect.left, (int) cardRect.top, (int) (cardRect.right), (int) (cardRect.bottom));
        }
    }

    private static void shiftRect(RectF rect, float x, float y) {
        rect.left += x;
        rect.right += x;
        rect.top += y;
        rect.bottom += y;
    }

    public void setReverseOrder(boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
        // Enabling custom drawing order makes the framework call getChildDrawingOrder while
        // drawing.
        setChildrenDrawingOrderEnabled(reverseOrder);
    }

    /**
     * Reverses order within each row, so the lowest index in a row is drawn last and ends up on
     * top. For example, 5 cards at 3 per row draw as 2,1,0,4,3, and 3 cards in a single row as
     * 2,1,0.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingIndex) {
        if (reverseOrder) {
            int rows = getRowsCount(childCount);
            int row = getRow(drawingIndex);
            // The last row holds the remainder when the count does not divide evenly, for example
            // 2 of 5 cards at 3 per row.
            int cardsInRow = singleRow() ? childCount
                    : row == rows - 1 && childCount % cardsPerRow > 0 ? childCount % cardsPerRow : cardsPerRow;
            return row * cardsPerRow + (cardsInRow - getColumn(drawingIndex) - 1);
        }
        return super.getChildDrawingOrder(childCount, drawingIndex);
    }

    private LayoutParams getLayoutParams(int cardIndex) {
        return (LayoutParams) getChildAt(cardIndex).getLayoutParams();
    }

    private int getRowsCount() {
        return getRowsCount(getChildCount());
    }

    private int getRowsCount(int childCount) {
        if (singleRow()) {
            return 1;
        } else {
            // Rows round up, so 7 cards at 3 per row take 3 rows.
            int res = childCount / cardsPerRow;
            if (getChildCount() % cardsPerRow > 0) {
                ++res;
            }
            return res;
        }
    }

    private int getColumnsCount() {
        return Math.min(cardsPerRow, getChildCount());
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * When true, the card spans cardHeight horizontally and cardWidth vertically.
         */
        public boolean rotated;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * One view per card in card order, kept alongside the child list; during a flip it already
     * holds the face view while the child list still holds the back view.
     */
    List<View> cardViews = new ArrayList<>();

}
