/*
 * Draws a card back: when the config names a back image, it fills the card outline with that image
 * stretched to the canvas, then strokes a border over it in the config's color and width. Image
 * shaders live in a static map shared by every instance and keyed by resource id and canvas size.
 * Each combination is decoded and scaled once, and the entry is kept after that.
 */
package com.bralevo.live.ui.views.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.utils.DrawUtils;

import java.util.HashMap;
import java.util.Map;

public class CardBackView extends View {
    /**
     * Both paints are static and shared by all instances, so onDraw sets the properties it relies
     * on each time before drawing.
     */
    private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint BORDER_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Map<ImageKey, BitmapShader> IMAGES_MAP = new HashMap<ImageKey, BitmapShader>();

    private CardConfig config;

    public CardBackView(Context context) {
        super(context);
    }

    public CardBackView(Context context, AttributeSet attributeSet) {
        this(context, CardsUtils.parseCardConfig(context, attributeSet));
    }

    public CardBackView(Context context, CardConfig config) {
        this(context);
        this.config = config;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // A resource id of zero or below means there is no back image, and only the border is
        // drawn.
        if (config.cardBackResource > 0) {
            PAINT.setShader(getBackCardBitmapShader(canvas, canvas.getWidth(), canvas.getHeight()));
            PAINT.setStyle(Paint.Style.FILL);
            CardsUtils.drawBackground(canvas, PAINT, config.cornerRadius, canvas.getWidth(), canvas.getHeight(), config.borderWidth/2F);
        }
        BORDER_PAINT.setStyle(Paint.Style.STROKE);
        BORDER_PAINT.setColor(config.borderColor);
        BORDER_PAINT.setStrokeWidth(config.borderWidth);
        // A stroke straddles its path by half its width on each side. The fill above is given the
        // same half-width value, so fill and border share one outline.
        CardsUtils.drawBackground(canvas, BORDER_PAINT, config.cornerRadius, canvas.getWidth(), canvas.getHeight(), config.borderWidth / 2F);
    }

    /**
     * Returns the cached shader for this resource and size. On a miss it decodes a sampled bitmap,
     * scales it exactly to the canvas, and wraps it with CLAMP so edge pixels extend rather than
     * repeat.
     */
    private BitmapShader getBackCardBitmapShader(Canvas canvas, int width, int height) {
        final ImageKey imgKey = new ImageKey(config.cardBackResource, width, height);
        BitmapShader shader = IMAGES_MAP.get(imgKey);
        if (shader != null) {
            return shader;
        }

        Bitmap decodedBitmap = DrawUtils.decodeSampledBitmapFromResource(getResources(), config.cardBackResource, width, height);
        Bitmap mBitmap = Bitmap.createScaledBitmap(decodedBitmap, canvas.getWidth(),
                canvas.getHeight(), false);
        // createScaledBitmap can return its input when the size already matches; recycling in that
        // case would free the bitmap the shader is about to use.
        if (mBitmap != decodedBitmap) decodedBitmap.recycle();
        shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        IMAGES_MAP.put(imgKey, shader);
        return shader;
    }

    /**
     * Value key whose equals and hashCode use the same three fields; for example, res 5 at 2x3
     * hashes to ((17*31+5)*31+2)*31+3 = 511317.
     */
    private static class ImageKey {
        final int res;
        final int width;
        final int height;

        private ImageKey(int res, int width, int height) {
            this.res = res;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (!(o instanceof ImageKey)) {
                return false;
            }
            ImageKey key = (ImageKey) o;
            return res == key.res && width == key.width && height == key.height;
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + res;
            result = 31 * result + width;
            result = 31 * result + height;
            return result;
        }
    }
}
