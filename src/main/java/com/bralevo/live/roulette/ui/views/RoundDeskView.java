/*
 * Custom view for the roulette round table, backed by the round-table bet manager of the current
 * RouletteContext. Touches move a tracking point, and onDraw highlights the area under it, or the
 * whole neighbour preset for a straight bet, then draws chips on every visible area with a
 * non-zero bet. On release it stores the neighbour count in the context and places the selected
 * chip at the point. internalUpdateBetPositions scales RoundDeskModel to the view size and lays
 * out the areas. Available-actions, bets and game-stage updates trigger a redraw.
 */
package com.bralevo.live.roulette.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RoundDeskModel;
import com.bralevo.live.roulette.RoundTableBetManager;
import com.bralevo.live.ui.views.AbstractDeskView;
import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class RoundDeskView extends
		AbstractDeskView<RoundTableBetManager> implements IUpdatable {

    private static final boolean DEBUG_MODE_CHIPS = false;

    private static final boolean DEBUG_MODE_HIGHLIGHT = false;

	private static final boolean DEBUG_MODE_HIGHLIGHT_TOV = false;

    private static final boolean DEBUG_MODE = DEBUG_MODE_CHIPS
            || DEBUG_MODE_HIGHLIGHT || DEBUG_MODE_HIGHLIGHT_TOV;


	/**
	 * Holds the table scale and chip size; both are set in internalUpdateBetPositions.
	 */
	public final RoundDeskModel _model = new RoundDeskModel();

    /**
     * The area under the tracking point found during the last onDraw, or null when the point is
     * over no area.
     */
    private RLTDropRect _trackRect;

    private final Paint paint = new Paint();

    private Paint _rectPaint;

    private final Set<IUpdatable.State> states = EnumSet.of(IUpdatable.State.AVAILABLE_ACTIONS, IUpdatable.State.BETS, IUpdatable.State.GAME_STAGE);

    private final float density;

    private final float chipAspectRatio;

    private final float chipStackShift;

	public RoundDeskView(Context context, AttributeSet attrs, int style) {
		// The current game context must be a RouletteContext; otherwise this cast throws
		// ClassCastException.
		super(context, attrs, style, ((RouletteContext)GameContext.getInstance().getCurrentContext()).getBetManager().getRoundTableBetManager());
		setWillNotDraw(false);

        // calc dimensions for chip drawing
        density = getResources().getDisplayMetrics().density;
        BitmapFactory.Options opts = Utils.decodeBounds(getResources(), R.drawable.chip_bg_1);
        // The chip image's width-to-height ratio, used to derive chip height. For example, a
        // 120x100 image gives 1.2.
        chipAspectRatio = (float)opts.outWidth / (float)opts.outHeight;
        // Four density-independent pixels converted to pixels; at density 2 this is 8.
        chipStackShift = 4 * density;

        initializeRectPaint();

		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false once betting is over leaves the event unhandled, so no tracking
				// or bet happens.
				if (GameContext.getInstance().isBettingRoundOver()) {
					return false;
				}
                // Every event, including moves, updates the tracking point that onDraw highlights.
                setXY((int) event.getX(), (int) event.getY());
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The bet takes the neighbours that the highlight shows.
                    ((RouletteContext) GameContext.getInstance().getCurrentContext()).setCurrentNeighborsDistrict(getNeighbours());
					// The bet uses the last tracked point and the currently selected chip. Only
					// after that is resetTrack called.
					betManager.onRoundTableClick(
                            _getX(),
                            _getY(),
							GameContext.getInstance().getBalanceManager().getSelectedChip());
					resetTrack();
				}
                invalidate();
                // Returning true keeps later move and up events of the gesture coming to this
                // listener.
                return true;
            }
        });
    }

    public RoundDeskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initializeRectPaint() {
        _rectPaint = new Paint();
        _rectPaint.setStyle(Paint.Style.FILL);
        _rectPaint.setColor(Color.WHITE);
        // An alpha of 0xaa (170 of 255) makes the white highlight about two-thirds opaque.
        _rectPaint.setAlpha(0xaa);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

        // The highlight is drawn first so the chips appear on top of it.
        drawTrack(canvas);
        drawChips(canvas);
    }

    private void drawChips(Canvas canvas) {
        long straightMinLimit = GameContext.getInstance().getGameLimits().getLimit("KEY_MINBET");
        for (RLTDropRect rect : betManager.placesList) {
            int rectId = rect.id;
            float size = _model.getChipSize();
            float chipW = size;
            // Width is the model's chip size and height follows the aspect ratio. For example,
            // size 60 and ratio 1.2 give a 60x50 chip.
            float chipH = size / chipAspectRatio;
            RectF drawRect = new RectF();

            BalanceUnit bet = betManager.getTotalBet(rect.id);
            if (!bet.isZero() && RoundDeskModel.isVisibleBet(rectId)) {
                // chip is centered on the bet area
                float x = rect.getArea().getChipsX() - chipW / 2f;
                float y = rect.getArea().getChipsY() - chipH / 2f;

                if (RoundDeskModel.isGroupBet(rectId)) { // group bet
                    int costMultiplier = RoundDeskModel.GroupBet.fromId(rectId).getCostMultiplier();
                    BalanceUnit sum = BalanceUnit.multiplePositionBet(bet, costMultiplier);
                    // A group bet is dimmed while its multiplied sum is below multiplier times the
                    // minimum bet. For example, multiplier 5 and minimum 10 dim it below 50.
                    boolean dimmed = !sum.greaterOrEqual(costMultiplier * straightMinLimit);
                    drawRect.set(x, y, x + chipW, y + chipH);
                    ChipImages.draw(canvas, bet, drawRect, dimmed, true);
                } else { // straight bet
                    drawRect.set(x, y, x + chipW, y + chipH);
                    BalanceUnit sum = betManager.getTotalBet(rect.id);
                    // Straight bets leave the dimming decision to the area's isTransparent.
                    ChipImages.draw(canvas, betManager.getTotalBet(rect.id), drawRect, rect.isTransparent(sum), true);
                }
            }
        }

    }

    private void drawRect(Canvas canvas, RLTDropRect rect) {
        // Areas without geometry are skipped.
        if (rect.getArea() != null) {
            rect.getArea().drawHighlight(canvas, _rectPaint);
        }
    }

    private void drawTrack(Canvas canvas) {
        // _trackRect is recomputed on every draw, so getTrackRect reflects the last frame drawn.
        RLTDropRect rect = betManager.placesList.findByPosition(_getX(), _getY());
        _trackRect = rect;
        drawTrack(canvas, rect);
    }

    private void drawTrack(Canvas canvas, RLTDropRect track) {
        if (track == null) {
            return;
        }

        // A group bet highlights only its own area. A straight bet highlights every position of
        // its preset for the current neighbour count.
        if (RoundDeskModel.isGroupBet(track.id)) {
            drawRect(canvas, track);
        } else {
            List<Integer> ids = RoundDeskModel.getPreset(track.id, getNeighbours()).getPositions();
            for (Integer currCellId : ids) {
                RLTDropRect currRect = betManager.placesList.findByType(currCellId);
                drawRect(canvas, currRect);
            }
        }
    }

    /**
     * Reads the neighbour radio group from the host Activity, so the context must be an Activity
     * containing rlt_neighbour_buttons. No checked button or an unknown id gives 0. The same value
     * drives the highlight and the bet on release.
     */
    private int getNeighbours() {
            int neighbours = 0;
            RadioGroup radioGroup = (RadioGroup)((Activity) getContext()).findViewById(R.id.rlt_neighbour_buttons);
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.neig1:neighbours = 1;break;
                case R.id.neig2:neighbours = 2;break;
                case R.id.neig3:neighbours = 3;break;
                case R.id.neig4:neighbours = 4;break;
                case R.id.neig5:neighbours = 5;break;
            }
            return neighbours;
    }

    /**
     * Debug helper: outlines the view and every bet area.
     */
    private void drawTable(Canvas canvas) {
        if (canvas != null) {

            // The paint field is shared, so it is reset before stroke style and colours are
            // applied.
            paint.reset();
            paint.setStyle(Paint.Style.STROKE);

            // red border
            paint.setColor(0xffff0000);
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

            // outline rects
            paint.setColor(0xff00ffff);
            for (RLTDropRect rect : betManager.placesList) {
                canvas.drawRect(rect.getArea().getRect(), paint);
            }

        }
    }

    public RLTDropRect getTrackRect() {
        return _trackRect;
    }

    @Override
    protected boolean internalUpdateBetPositions() {
        // The model is scaled to the current view size before the areas are laid out from it; the
        // method always reports success.
        _model.initializeScale(getWidth(), getHeight());
        _model.initializeRects(betManager.placesList);
        return true;
    }

    @Override
    public Set<IUpdatable.State> getSupportedStates() {
        return states;
    }

    @Override
    public void update(IUpdatable.State state, Object payload) {
        // Any of the three states causes a full redraw; the payload is ignored.
        if (IUpdatable.State.AVAILABLE_ACTIONS.check(state) || IUpdatable.State.GAME_STAGE.check(state) || IUpdatable.State.BETS.check(state)) {
            invalidate();
        }
    }
}
