/*
 * Draws a ColorizedDrawable onto a bitmap with Robolectric's native graphics, so real pixels can
 * be read back, and checks that it keeps the size of the drawable it wraps and tints it with its
 * colour. A solid white 4x3 bitmap serves as the wrapped drawable.
 */
package com.bralevo.live.lobby;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing write real pixels, so getPixel shows what was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorizedDrawableTest {

    /**
     * Solid white, so a tinted pixel comes out as exactly the tint colour.
     */
    private BitmapDrawable white() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }

    private int drawnPixel(ColorizedDrawable drawable) {
        // The same 4x3 size as the source; pixel (1, 1) lies inside the drawn area.
        Bitmap out = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(out));
        return out.getPixel(1, 1);
    }

    @Test
    public void tintsTheWrappedDrawableWithItsColour() {
        ColorizedDrawable drawable = ColorizedDrawable.create(Color.RED, white());

        // The intrinsic size is the wrapped bitmap's, 4 by 3.
        assertEquals(4, drawable.getIntrinsicWidth());
        assertEquals(3, drawable.getIntrinsicHeight());
        assertEquals(Color.RED, drawnPixel(drawable));
    }

    @Test
    public void colourZeroLeavesTheDrawableUntinted() {
        // Colour 0 applies no tint, so the white comes through.
        assertEquals(Color.WHITE, drawnPixel(ColorizedDrawable.create(0, white())));
    }
}
