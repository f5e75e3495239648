/*
 * Describes a button by its click action and its background drawable resource. By default,
 * getBackground resolves that resource through the given context.
 */
package com.bralevo.live.lobby

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

interface ButtonPresenter {
    fun onClick()

    @DrawableRes
    fun backgroundResId(): Int

    fun getBackground(context: Context): Drawable? {
        return context.resources.getDrawable(backgroundResId())
    }
}
