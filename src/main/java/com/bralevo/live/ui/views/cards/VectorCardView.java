package com.bralevo.live.ui.views.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.bralevo.live.core.api.Card;

/**
 * A face-up card drawn from shapes and text: the background and border, the face with a small
 * suit in the top corner and upside down in the bottom one, and a big suit in the middle. A
 * rotated card lies on its side.
 */
public class VectorCardView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CardConfig config;
    private final boolean rotated;
    private Card card;

    public VectorCardView(Context context, Card card, CardConfig config) {
        this(context, card, config, false);
    }

    public VectorCardView(Context context, Card card, CardConfig config, boolean rotated) {
        super(context);
        this.card = card;
        this.config = config;
        this.rotated = rotated;
        if (config.font != null) {
            paint.setTypeface(Typeface.create(config.font, Typeface.BOLD));
        }
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.save();
        if (rotated) {
            // drawn upright in a box of the swapped size, then laid on its side
            canvas.rotate(90);
            canvas.translate(0, -width);
            int swap = width;
            width = height;
            height = swap;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.backgroundColor);
        CardsUtils.drawBackground(canvas, paint, config.cornerRadius, width, height, config.borderWidth / 2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config.borderWidth);
        paint.setColor(config.borderColor);
        CardsUtils.drawBackground(canvas, paint, config.cornerRadius, width, height, config.borderWidth / 2f);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(card.getSuit().getColor(config));
        paint.setTextAlign(Paint.Align.CENTER);
        float faceX = CardsUtils.scale(config.padding.left + config.faceSize.width / 2, width);
        float faceTop = CardsUtils.scale(config.padding.top, height);
        float faceHeight = CardsUtils.scale(config.faceSize.height, height);
        float smallHeight = CardsUtils.scale(config.smallSuiteSize.height, height);
        float gap = CardsUtils.scale(config.faceSuitePadding, height);
        // Ten's '=' is for a card font this build doesn't ship: it shows as "10".
        String face = card.getFace() == Card.Face._10 ? "10" : new String(card.getFace().getCharCode());
        for (int corner = 0; corner < 2; corner++) {
            paint.setTextSize(faceHeight);
            canvas.drawText(face, faceX, faceTop + faceHeight, paint);
            paint.setTextSize(smallHeight);
            canvas.drawText(String.valueOf(card.getSuit().getCharCode()), faceX, faceTop + faceHeight + gap + smallHeight, paint);
            canvas.rotate(180, width / 2f, height / 2f);
        }
        float bigHeight = CardsUtils.scale(config.bigSuiteSize.height, height);
        paint.setTextSize(bigHeight);
        canvas.drawText(String.valueOf(card.getSuit().getCharCode()), width / 2f, (height + bigHeight * 0.7f) / 2f, paint);
        canvas.restore();
    }
}
