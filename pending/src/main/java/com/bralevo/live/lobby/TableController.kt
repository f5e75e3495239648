package com.bralevo.live.lobby

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bralevo.live.core.api.GameType

private const val TAG = "TableController"

/**
 * Builds a new converter on each access; null means the game type shows no number history.
 */
private val GameType.historyConverter: TableNumberHistoryConverter<*>?
    get() = when (this) {
        GameType.Roulette,
        GameType.FrenchRoulette,
        GameType.ExclusiveRoulette,
        GameType.Jackpot -> RouletteHistoryConverter()
        GameType.SpinAWin -> SpinAWheelHistoryConverter()
        else -> null
    }

/**
 * Both start as empty BitmapDrawables.
 */
internal var dealerSilhouetteL: Drawable = BitmapDrawable()
internal var dealerSilhouetteP: Drawable = BitmapDrawable()

/**
 * Lets a BinderTransformer sit inline in a Glide request chain.
 */
fun <T> RequestBuilder<T>.applyBinderTransformer(binderTransformer: BinderTransformer): RequestBuilder<T> {
    return binderTransformer.transform(this)
}
