/*
 * Data-binding view model for the table background color and the jackpot message. Both setters
 * notify bound views through the generated `BR` ids.
 */
package com.bralevo.live.utils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.graphics.Color;

import com.bralevo.live.BR;
import com.bralevo.live.logic.AbstractContext;

public class CommonViewModel extends BaseObservable {
    protected int backgroundColor = getDefaultTableColor();
    protected CharSequence jackpotMessage;
    protected boolean colorLoaded;

    @Bindable
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Null means the default color. The color is marked as loaded even when the default was
     * applied.
     */
    public void setBackgroundColor(Integer backgroundColor) {
        if (backgroundColor == null)
            this.backgroundColor = getDefaultTableColor();
        else
            this.backgroundColor = backgroundColor;

        notifyPropertyChanged(BR.backgroundColor);
        colorLoaded = true;
    }

    public boolean isColorLoaded() {
        return colorLoaded;
    }

    protected int getDefaultTableColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Clears the loaded flag and restores the default color without notifying bound views.
     */
    public void reset(AbstractContext context) {
        colorLoaded = false;
        backgroundColor = getDefaultTableColor();
    }

    @Bindable
    public CharSequence getJackpotMessage() {
        return jackpotMessage;
    }

    public void setJackpotMessage(CharSequence jackpotMessage) {
        this.jackpotMessage = jackpotMessage;
        notifyPropertyChanged(BR.jackpotMessage);
    }
}
