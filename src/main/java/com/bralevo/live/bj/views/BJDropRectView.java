/*
 * Draws one blackjack bet spot, and on every draw takes the spot's highlight from the BJDropRect
 * with the same PlayerPosition in the current table's bet manager. An OPEN spot gets a translucent
 * fill under its outline, a BETTING spot gets a different outline colour, and any other spot a
 * plain outline; the label under the outline names the position.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.views.AbstractDropRectView;

/**
 * A blackjack bet spot (the desk tags it with its PlayerPosition): an outline with its name, in
 * the colour of its highlight: filled when open to take, green when open to bet on.
 */
public class BJDropRectView extends AbstractDropRectView {
    private static final int OPEN_COLOR = 0x80FFD700;
    private static final int BETTING_COLOR = 0xFF30D030;
    private static final int PLAIN_COLOR = 0x80FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thickens the outline by half in portrait.
     */
    private boolean portraitMode;

    public BJDropRectView(Context context) {
        super(context);
    }

    public PlayerPosition getPlaceType() {
        return (PlayerPosition) getTag(R.id.tag_pp);
    }

    /** The spot's place in the current table's bet manager; null before the desk works them out. */
    public BJDropRect getBetPlace() {
        BJContext context = GameContext.getInstance().getCurrentContext();
        // Looked up on each call, so the spot follows whichever bet manager the current context
        // holds.
        return context.getBetManager().getPlacesList().findByType(getPlaceType());
    }

    public void setPortraitMode(boolean portraitMode) {
        this.portraitMode = portraitMode;
        // Redraws at once so the new stroke width shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BJDropRect place = getBetPlace();
        HighlightType highlight = place == null ? HighlightType.NONE : place.getHighlight();
        // Stroke scales with screen density: at density 2 it is 3 px in portrait and 2 px
        // otherwise, and the corner radius is four strokes (12 px or 8 px).
        float stroke = getResources().getDisplayMetrics().density * (portraitMode ? 1.5f : 1f);
        // Inset by one stroke so the outline is not clipped at the view's edges.
        RectF rect = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The fill is drawn before the outline so the outline stays on top.
        if (highlight == HighlightType.OPEN) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(OPEN_COLOR);
            canvas.drawRoundRect(rect, stroke * 4, stroke * 4, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(highlight == HighlightType.BETTING ? BETTING_COLOR : PLAIN_COLOR);
        canvas.drawRoundRect(rect, stroke * 4, stroke * 4, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // A third of the shorter side: a 90×60 px spot gets 20 px text.
        paint.setTextSize(Math.min(getHeight() / 3f, getWidth() / 3f));
        // The baseline sits half a text height above the bottom edge, centred across.
        canvas.drawText(label(getPlaceType()), getWidth() / 2f, getHeight() - paint.getTextSize() / 2, paint);
    }

    private static String label(PlayerPosition position) {
        if (position == null) {
            return "";
        }
        // Checked in this order: 21+3, then the dealer pair, then a player pair; anything else
        // shows its numeric id.
        if (position.isSide21p3()) {
            return "21+3";
        }
        if (position == PlayerPosition.PP_DEALER_SIDE_BET_DP) {
            return "DP";
        }
        return position.isSidePair() ? "PP" : String.valueOf(position.getId());
    }
}
