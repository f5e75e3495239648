/*
 * Renders one playing card by composing bitmaps. The background depends on whether the card is
 * shown, hidden or canceled, and a shown card adds a large central suit plus a face symbol and a
 * small suit in two opposite corners. All decoded bitmaps sit in one static container built by the
 * first instance and shared by later ones, as is the screen density read at that time. init sets
 * size, card, hidden and canceled in one call. The view then measures itself from fixed
 * dimensions, or from the background size times the size's scale factor.
 */
package com.bralevo.live.ui.views.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;

public class CardView extends View {
    public static final String LOG_TAG = "CardView";

    /**
     * Scale factors applied to the background's pixel size when no fixed dimensions are set, and
     * to the corner insets in onDraw.
     */
    public enum CardSize {

        _dialogs(.7f), _overlay(.5f), _overlay_tablet(.7f), _overlay_4x3(.5f), _overlay_bj_4x3(0.42f),
        split_zoom(.79f), _zoom(1.0f), _zoom_selected(1.2f), hilo_center(1.8f), hilo_snap_tablet(0.32f), simple_mode(1.5f),
        simple_mode_tablet(0.6f), simple_mode_tablet_4x3(0.55f);

        public final float scaleFactor;

        CardSize(float scaleFactor) {
            this.scaleFactor = scaleFactor;
        }

    }

    private static float density;
    private static ResContainer resContainer;
    private CardSize cardSize = CardSize._dialogs;

    public enum CardState {
        SHOWN, HIDDEN, CANCELED
    }

    /**
     * Decodes every card bitmap once: three backgrounds, one bitmap per suit, and a black and a
     * red bitmap per face, indexed in enum declaration order.
     */
    static class ResContainer {

        private final Bitmap BCG_FRONT;
        private final Bitmap BCG_BACK;
        private final Bitmap BCG_CANCELED;
        private final Bitmap[] SUIT;
        private final Bitmap[] FACE_BLACK;
        private final Bitmap[] FACE_RED;

        ResContainer(Resources res) {
            BCG_FRONT = BitmapFactory.decodeResource(res, R.drawable.bjk_card_front_background);
            BCG_BACK = BitmapFactory.decodeResource(res, R.drawable.bjk_card_back_background);
            BCG_CANCELED = BitmapFactory.decodeResource(res, R.drawable.history_canceled);

            Card.Suit[] suits = Card.Suit.values();
            SUIT = new Bitmap[suits.length];
            for (int index = 0; index < suits.length; index++) {
                SUIT[index] = BitmapFactory.decodeResource(res, suits[index].resId);
            }

            Card.Face[] faces = Card.Face.values();
            FACE_BLACK = new Bitmap[faces.length];
            FACE_RED = new Bitmap[faces.length];
            for (int index = 0; index < faces.length; index++) {
                FACE_BLACK[index] = BitmapFactory.decodeResource(res, faces[index].resIdBlack);
                FACE_RED[index] = BitmapFactory.decodeResource(res, faces[index].resIdRed);
            }
        }

        Bitmap getBackgroundBitmap(CardState cardState) {

            switch (cardState) {
                case SHOWN:
                    return BCG_FRONT;
                case HIDDEN:
                    return BCG_BACK;
                case CANCELED:
                    return BCG_CANCELED;
                default:
                    return BCG_FRONT;
            }

        }

        /**
         * A linear search finds the suit's index in values(), which is the order the array was
         * filled in; a value that is not found, such as null, throws IllegalArgumentException.
         */
        Bitmap getSuitBitmap(Card.Suit suit) {

            final Card.Suit[] suits = Card.Suit.values();
            for (int index = 0; index < suits.length; index++) {
                if (suits[index] == suit) {
                    return SUIT[index];
                }
            }
            throw new IllegalArgumentException();
        }

        Bitmap getFaceBitmap(Card.Face face, Card.Suit suit) {

            final Card.Face[] faces = Card.Face.values();
            for (int index = 0; index < faces.length; index++) {
                if (faces[index] == face) {
                    // The suit's color, not the face, picks between the red and black face arrays.
                    return suit.cardColor == Card.Color.RED ? FACE_RED[index] : FACE_BLACK[index];
                }
            }
            throw new IllegalArgumentException();
        }
    }

    private Bitmap bcgBitmap, faceBitmap, suitBitmap;
    private Card.Face _face;
    private Card.Suit _suit;
    private boolean isHidden = false;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    private int width = -1;
    private int height = -1;

    private boolean canceled;

    public CardView(Context context) {
        super(context);
        initResources();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    private void initResources() {

        // Only the first instance builds the container and reads density; later instances reuse
        // both, even when created with another context.
        if (resContainer == null) {
            resContainer = new ResContainer(getContext().getResources());
            density = getContext().getResources().getDisplayMetrics().density;
        }
        bcgBitmap = resContainer.getBackgroundBitmap(CardState.SHOWN);
        // In a layout editor preview a fixed ten of diamonds is set, so the view shows a face.
        if (isInEditMode()) {
            setCard(Card.Suit.DIAMONDS, Card.Face._10);
        }
    }

    private int getDip(int dimen) {
        return (int) (dimen * density);
    }

    /**
     * Size is set first so the later measurement uses it; invalidate requests a redraw with the
     * new state.
     */
    public void init(Card card, CardSize cardSize) {
        setSize(cardSize);
        setCard(card.getSuit(), card.getFace());
        setHidden(card.isHidden());
        setCanceled(card.isCanceled());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Fixed dimensions apply only when both are non-negative; otherwise a 100x140 background
        // at _overlay (0.5) measures 50x70.
        if (width >= 0 && height >= 0) {
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(getScaled(bcgBitmap.getWidth()), getScaled(bcgBitmap.getHeight()));
        }
    }

    private int getScaled(int dpx) {
        return (int) (dpx * cardSize.scaleFactor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Separate x and y factors stretch the background to fill the view even when its aspect
        // ratio differs.
        final float scaleCardW = width / (float) bcgBitmap.getWidth();
        final float scaleCardH = height / (float) bcgBitmap.getHeight();

        matrix.reset();
        matrix.postScale(scaleCardW, scaleCardH);
        paint.reset();
        paint.setAntiAlias(true);

        // ----------------------------
        // Draw the background image

        canvas.drawBitmap(bcgBitmap, matrix, paint);

        if (isCanceled()) {
            final Bitmap canceledBitmap = resContainer.getBackgroundBitmap(CardState.CANCELED);
            matrix.reset();
            // The canceled overlay is centered at its own pixel size, without scaling; the integer
            // division truncates the offset toward zero.
            matrix.postTranslate((width - canceledBitmap.getWidth()) / 2, (height - canceledBitmap.getHeight()) / 2);
            canvas.drawBitmap(canceledBitmap, matrix, paint);
        } else if (faceBitmap != null && suitBitmap != null && !isHidden()) {

            // ----------------------------
            // Draw the central suit

            final float scaleSuitW = .33f * width / suitBitmap.getWidth();
            // Example: in a 200-wide view the suit is drawn 66 wide, and transX = (200 - 66) / 2 =
            // 67 centers it.
            final float scaleSuitH = .31f * height / suitBitmap.getHeight();

            matrix.reset();
            matrix.postScale(scaleSuitW, scaleSuitH);
            float transX = (width - suitBitmap.getWidth() * scaleSuitW) / 2.0f;
            float transY = (height - suitBitmap.getHeight() * scaleSuitH) / 2.0f;
            matrix.postTranslate(transX, transY);

            canvas.drawBitmap(suitBitmap, matrix, paint);

            // ----------------------------
            // Draw the face and the little suits in the corners

            final float scaleFaceW = .28f * width / faceBitmap.getWidth();
            final float scaleFaceH = .25f * height / faceBitmap.getHeight();

            final float scaleCornerSuitW = .20f * width / suitBitmap.getWidth();
            final float scaleCornerSuitH = .20f * height / suitBitmap.getHeight();

            // The corner inset is 3 dip scaled by the card size; with density 2 and _overlay this
            // gives (int)(6 * 0.5) = 3 pixels.
            int faceX = getScaled(getDip(3));
            int faceY = getScaled(getDip(3));

            // Centers the small suit horizontally under the face and places it 1 dip below the
            // face's scaled bottom.
            int suitX = faceX + (int) ((faceBitmap.getWidth() * scaleFaceW - suitBitmap.getWidth() * scaleCornerSuitW) / 2.0f);
            int suitY = faceY + (int) (faceBitmap.getHeight() * scaleFaceH) + getDip(1);

            matrix.reset();
            matrix.postScale(scaleFaceW, scaleFaceH);
            matrix.postTranslate(faceX, faceY);
            canvas.drawBitmap(faceBitmap, matrix, paint);

            // Rotating the already translated matrix 180 degrees about the view center moves the
            // copy to the opposite corner, upside down.
            matrix.postRotate(180, width / 2, height / 2);

            canvas.drawBitmap(faceBitmap, matrix, paint);

            matrix.reset();
            matrix.postScale(scaleCornerSuitW, scaleCornerSuitH);

            matrix.postTranslate(suitX, suitY);
            canvas.drawBitmap(suitBitmap, matrix, paint);

            matrix.postRotate(180, width / 2, height / 2);

            canvas.drawBitmap(suitBitmap, matrix, paint);

        }
    }

    /**
     * Gives the fixed height if one is set, otherwise the same size onMeasure would report, with
     * no layout pass needed.
     */
    public int getCardHeight() {
        return (this.height >= 0) ? this.height : getScaled(bcgBitmap.getHeight());
    }

    public int getCardWidth() {
        return (this.width >= 0) ? this.width : getScaled(bcgBitmap.getWidth());
    }

    public void setSize(CardSize cardSize) {
        this.cardSize = cardSize;

    }

    public CardSize getCardSize() {
        return cardSize;
    }

    public Card.Face getFace() {
        return _face;
    }

    /**
     * Both bitmaps are looked up together because the face bitmap's color depends on the new suit.
     */
    public void setCard(final Card.Suit newSuit, final Card.Face newFace) {
        this._suit = newSuit;
        this._face = newFace;
        suitBitmap = resContainer.getSuitBitmap(newSuit);
        faceBitmap = resContainer.getFaceBitmap(newFace, newSuit);
    }

    public Card.Suit getSuit() {
        return _suit;
    }

    /**
     * The background is swapped only when the state changes; this call does not redraw the view.
     */
    public void setHidden(boolean hidden) {
        if (hidden != isHidden) {
            this.isHidden = hidden;
            if (hidden) {
                bcgBitmap = resContainer.getBackgroundBitmap(CardState.HIDDEN);
            } else {
                bcgBitmap = resContainer.getBackgroundBitmap(CardState.SHOWN);
            }
        }
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setFixedDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Height follows the current background's aspect ratio, multiplying before dividing so integer
     * division loses less: width 300 with a 100x140 bitmap gives 420. If the card is hidden at
     * call time, the hidden background's ratio is used.
     */
    public void setFixedDimensions(int width) {
        this.width = width;
        int bitmapWidth = bcgBitmap.getWidth();
        int bitmapHeight = bcgBitmap.getHeight();
        height = (width * bitmapHeight / bitmapWidth);
    }

    /**
     * -1 restores measuring from the background size and scale factor.
     */
    public void resetFixedDimensions() {
        this.width = -1;
        this.height = -1;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Only the flag changes; onDraw checks it first, so a canceled card shows the overlay and no
     * suit or face.
     */
    public void setCanceled(final boolean canceled) {
        if (this.canceled != canceled) {
            this.canceled = canceled;
        }
    }

}
