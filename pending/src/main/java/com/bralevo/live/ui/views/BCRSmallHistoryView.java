/*
 * Draws a small score grid of 22 columns by 6 rows on a white background and plots a big-road
 * table into it. In each cell, value % 10000 picks a red or blue ring and value / 10000 above zero
 * adds a green diagonal. setBigRoad only stores the array, and onDraw reads it on each pass, so a
 * new table appears on the next draw.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;

public class BCRSmallHistoryView extends View {
    final int COL = 22, ROW = 6;

    private int[][] bigRoad;

    /**
     * These dip defaults are replaced in the constructor by the lobby score card dimension
     * resources.
     */
    private float linePaintWidth = Utils.getPixelsFromDip(2);
    private float circlePaintWidth = Utils.getPixelsFromDip(0.5f);

    final Paint STOKE_BG = new Paint();
    final Paint INNER_BG = new Paint();
    final Paint LINE = new Paint();

    final Paint RED_ROUND = new Paint();
    final Paint BLUE_ROUND = new Paint();
    final Paint GREEN_LINE = new Paint();


    public BCRSmallHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaintWidth = context.getResources().getDimension(R.dimen.lobby_score_card_line_width);
        circlePaintWidth = context.getResources().getDimension(R.dimen.lobby_score_card_circle_width);

        STOKE_BG.setColor(Color.BLACK);
        STOKE_BG.setAntiAlias(true);
        STOKE_BG.setStyle(Paint.Style.STROKE);
        STOKE_BG.setStrokeWidth(linePaintWidth);

        LINE.setColor(getResources().getColor(R.color.bcr_history_view_lines));

        INNER_BG.setColor(Color.WHITE);
        INNER_BG.setAntiAlias(true);

        RED_ROUND.setColor(Color.parseColor("#BF0201")); // RED
        BLUE_ROUND.setColor(Color.parseColor("#2A89FD"));

        for(Paint paint : Arrays.asList(RED_ROUND,BLUE_ROUND)){
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circlePaintWidth);
            paint.setAntiAlias(true);
        }

        GREEN_LINE.setColor(Color.GREEN);
        GREEN_LINE.setStrokeWidth(linePaintWidth);
        GREEN_LINE.setAntiAlias(true);

    }


    /**
     * The array is indexed [row][column], must have at least ROW rows and a first row, and is kept
     * by reference.
     */
    public void setBigRoad(int[][] bigRoad) {
        this.bigRoad = bigRoad;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float sw = STOKE_BG.getStrokeWidth();
        float cw = circlePaintWidth;
        // The line width, truncated to whole pixels, is the inset between the black border and the
        // grid.
        int d = (int) linePaintWidth;

        float w = getWidth();
        float h = getHeight();

        RectF areaInner = new RectF(sw, sw, w - sw, h - sw);

        canvas.drawRoundRect(areaInner, 0, 0, INNER_BG);

        // COLS and ROWS

        float quadW = (w - (2 * sw) - (2 * d)) / COL;
        float quadH = (h - (2 * sw) - (2 * d)) / ROW;

        // VERTICAL
        for (int i = 0; i <= COL; i++) {
            canvas.drawLine(d + sw + i * quadW, sw + d, d + sw + i * quadW, h - sw - d, LINE);
        }
        // HORIZONTAL
        for (int i = 0; i <= ROW; i++) {
            canvas.drawLine(sw + d, d + sw + i * quadH, w - sw - d, d + sw + i * quadH, LINE);
        }

        // game data
        if (bigRoad != null) {
            // Only the last COL columns are shown; with 30 columns colShift is 8, so columns 8 to
            // 29 land in grid columns 0 to 21.
            int colShift = Math.max(0, bigRoad[0].length - COL);
            for (int x = colShift; x < bigRoad[0].length; x++) {
                for (int y = 0; y < ROW; y++) {
                    float ox = quadW * (x - colShift);
                    float oy = quadH * y;
                    // Any nonzero low part that is not the red code is drawn blue.
                    Paint color = bigRoad[y][x] % 10000 == BCRScoreCard.ScoreCardColor.RED.code ? RED_ROUND : BLUE_ROUND;

                    if (bigRoad[y][x] % 10000 > 0) {
                        // The radius comes from the cell width alone, shrunk by the ring stroke so
                        // the ring stays inside the cell.
                        canvas.drawCircle(d + sw + ox + quadW / 2, d + sw + oy + quadH / 2, quadW / 2 - cw, color);
                    }

                    if (bigRoad[y][x] / 10000 > 0) {
                        // The green diagonal runs from the cell's bottom-left corner to its
                        // top-right corner, so 10000 plus a colour code gets both a ring and a
                        // line.
                        canvas.drawLine(d + sw + ox, d + sw + oy + quadH, d + sw + ox + quadW, d + sw + oy, GREEN_LINE);
                    }
                }
            }
        }

    }
}
