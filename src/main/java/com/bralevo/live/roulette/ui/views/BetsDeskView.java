/*
 * Draws an upright roulette desk on a 5 by 14 grid and fills the current roulette context's bet
 * manager with a place for every bet position, sized from the view's cells. onSizeChanged rebuilds
 * the places on each size change, and onDraw paints the cells and the chips the manager holds on
 * each place. A finished tap hands its point to the manager, which picks the place and adds the
 * chip, and update redraws for the subscribed states.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.TableBetManager;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.IUpdatable;

import java.util.EnumSet;
import java.util.Set;

/**
 * The roulette desk, upright: zero on top, the numbers in twelve streets of three, the column
 * bets at the bottom, the dozens and the even-money bets down the left. Each bet position gets a
 * place (RLTDropRect) in the bet manager's list: the inside bets' places lie on the lines between
 * numbers and come first, so a tap near a line takes the split, corner, street or six line, and
 * a tap inside a number the number. A tap puts the selected chip on the position under it.
 */
public class BetsDeskView extends FrameLayout implements IUpdatable {
    /**
     * Column 0 holds the even-money bets, column 1 the dozens and columns 2 to 4 the numbers; row
     * 0 is zero, rows 1 to 12 the streets and row 13 the column bets.
     */
    private static final int COLUMNS = 5;
    private static final int ROWS = 14;
    private static final int NUMBERS_LEFT = 2;
    private static final int[] EVEN_MONEY = {RouletteTablePosition.LOW, RouletteTablePosition.EVEN,
            RouletteTablePosition.RED, RouletteTablePosition.BLACK, RouletteTablePosition.ODD, RouletteTablePosition.HIGH};
    /**
     * RED and BLACK have no label: their cells are told apart by the fill colour in onDraw.
     */
    private static final String[] EVEN_MONEY_LABELS = {"1-18", "EVEN", "", "", "ODD", "19-36"};

    private final Set<State> states = EnumSet.of(State.BETS, State.GAME_STAGE);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TableBetManager betManager;
    private float cellWidth;
    private float cellHeight;

    public BetsDeskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // In the layout editor there is no game context, so the manager stays null and the size
        // and draw code skip their work.
        if (!isInEditMode()) {
            betManager = GameContext.getInstance().<RouletteContext>getCurrentContext().getBetManager();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = w / (float) COLUMNS;
        cellHeight = h / (float) ROWS;
        if (betManager != null) {
            initializeRects();
        }
    }

    private RectF cell(float column, float row, float columns, float rows) {
        return new RectF(column * cellWidth, row * cellHeight, (column + columns) * cellWidth, (row + rows) * cellHeight);
    }

    /** A square of the edge zone's size around the point. */
    private RectF around(float x, float y) {
        // The zone reaches a quarter of the smaller cell side each way from a line, so a line
        // bet's place is half a cell across.
        float e = Math.min(cellWidth, cellHeight) / 4;
        return new RectF(x - e, y - e, x + e, y + e);
    }

    private void add(int id, RectF rect) {
        betManager.placesList.add(new RouletteTablePosition(id, RouletteTablePosition.Map.MAIN), new RLTDropRect(id, rect));
    }

    private void initializeRects() {
        // The old places hold the previous size's coordinates, so they are all dropped first.
        betManager.placesList.clear();
        float e = Math.min(cellWidth, cellHeight) / 4;
        float left = NUMBERS_LEFT * cellWidth;
        for (int street = 1; street <= 12; street++) {
            float top = street * cellHeight;
            float bottom = top + cellHeight;
            for (int column = 0; column < 3; column++) {
                // Example: street 2, column 1 gives n = 5 and x on the line between 5 and 6, so
                // the corner 505 sits where 5, 6, 8 and 9 meet.
                int n = 3 * street - 2 + column;
                float x = left + (column + 1) * cellWidth;
                // The last street and the right column have no corner below or to the right of
                // them.
                if (street < 12 && column < 2) {
                    add(RouletteTablePosition.CORNER + n, around(x, bottom));
                }
            }
            if (street < 12) {
                add(RouletteTablePosition.SIX_LINE + street, around(left, bottom));
            }
            // The street strip runs down the numbers' left edge, stopping e short of each end so
            // the six-line squares at the corners do not overlap it.
            add(RouletteTablePosition.STREET + street, new RectF(left - e, top + e, left + e, bottom - e));
            for (int column = 0; column < 3; column++) {
                int n = 3 * street - 2 + column;
                float cellLeft = left + column * cellWidth;
                if (street == 1) {
                    // Only street 1 borders zero, so its top edge takes the zero splits 301 to
                    // 303.
                    add(RouletteTablePosition.ZERO_SPLIT + n, around(cellLeft + cellWidth / 2, top));
                }
                if (street < 12) {
                    add(RouletteTablePosition.SPLIT_ACROSS + n, new RectF(cellLeft + e, bottom - e, cellLeft + cellWidth - e, bottom + e));
                }
                if (column < 2) {
                    add(RouletteTablePosition.SPLIT_NEXT + n, new RectF(cellLeft + cellWidth - e, top + e, cellLeft + cellWidth + e, bottom - e));
                }
            }
        }
        add(0, cell(NUMBERS_LEFT, 0, 3, 1));
        for (int n = 1; n <= 36; n++) {
            // Example: n = 14 lands in grid column 2 + 13 % 3 = 3 and row 16 / 3 = 5, the middle
            // of street 5.
            add(n, cell(NUMBERS_LEFT + (n - 1) % 3, (n + 2) / 3, 1, 1));
        }
        for (int i = 1; i <= 3; i++) {
            add(RouletteTablePosition.COLUMN + i, cell(NUMBERS_LEFT + i - 1, 13, 1, 1));
            // Dozen i spans four rows from 1 + 4(i - 1), so the second covers streets 5 to 8, the
            // numbers 13 to 24.
            add(RouletteTablePosition.DOZEN + i, cell(1, 1 + 4 * (i - 1), 1, 4));
        }
        for (int i = 0; i < EVEN_MONEY.length; i++) {
            // Six even-money cells, two rows high each, fill rows 1 to 12 beside the dozens.
            add(EVEN_MONEY[i], cell(0, 1 + 2 * i, 1, 2));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (betManager == null) {
            return;
        }
        Integer tableColor = GameContext.getInstance().getCurrentContext().getTableTexture().getTableColor();
        // Without a table colour the view's own background shows through.
        if (tableColor != null) {
            canvas.drawColor(tableColor);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cellHeight * 0.45f);
        drawCell(canvas, cell(NUMBERS_LEFT, 0, 3, 1), RouletteUtils.getNumColor(0), "0");
        for (int n = 1; n <= 36; n++) {
            drawCell(canvas, cell(NUMBERS_LEFT + (n - 1) % 3, (n + 2) / 3, 1, 1), RouletteUtils.getNumColor(n), String.valueOf(n));
        }
        for (int i = 1; i <= 3; i++) {
            drawCell(canvas, cell(NUMBERS_LEFT + i - 1, 13, 1, 1), 0, "2 to 1");
            drawCell(canvas, cell(1, 1 + 4 * (i - 1), 1, 4), 0, (12 * i - 11) + "-" + 12 * i);
        }
        for (int i = 0; i < EVEN_MONEY.length; i++) {
            int color = EVEN_MONEY[i] == RouletteTablePosition.RED ? R.color.dark_red
                    : EVEN_MONEY[i] == RouletteTablePosition.BLACK ? R.color.black : 0;
            drawCell(canvas, cell(0, 1 + 2 * i, 1, 2), color, EVEN_MONEY_LABELS[i]);
        }
        // Chips are 70 percent of the smaller cell side and are centred on each place, whether it
        // is a number or a line.
        float size = Math.min(cellWidth, cellHeight) * 0.7f;
        for (RLTDropRect rect : betManager.placesList) {
            BalanceUnit bet = betManager.getTotalBet(new RouletteTablePosition(rect.id, RouletteTablePosition.Map.MAIN));
            if (!bet.isZero()) {
                RectF chip = new RectF(rect.getRect().centerX() - size / 2, rect.getRect().centerY() - size / 2,
                        rect.getRect().centerX() + size / 2, rect.getRect().centerY() + size / 2);
                ChipImages.draw(canvas, bet, chip, rect.isTransparent(bet), true);
            }
        }
    }

    /** A bordered cell, filled with the colour resource (0 for none), with its label. */
    private void drawCell(Canvas canvas, RectF rect, int colorRes, String label) {
        // A zero resource leaves the cell unfilled so the table colour shows.
        if (colorRes != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(colorRes));
            canvas.drawRect(rect, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
        // The style goes back to FILL so the label is drawn solid; placing the baseline a third of
        // the text size below the centre roughly centres the text.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(label, rect.centerX(), rect.centerY() + paint.getTextSize() / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lifted finger places a bet, so one gesture gives at most one chip; returning
        // true keeps the view receiving the gesture until then.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            betManager.onBetTableClick((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    @Override
    public Set<State> getSupportedStates() {
        return states;
    }

    @Override
    public void update(State state, Object data) {
        // Each subscribed state, bets or game stage, just triggers a redraw from the manager's
        // current bets.
        invalidate();
    }
}
