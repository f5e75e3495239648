package com.bralevo.live.utils

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri.encode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout.HORIZONTAL
import android.widget.LinearLayout.VERTICAL
import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import androidx.drawerlayout.widget.DrawerLayout
import com.bralevo.live.config.ui.UIConfigUtils.isPortrait
import com.bralevo.live.config.ui.UIConfigUtils.isTablet
import com.bralevo.live.logic.GameContext.getInstance
import com.bralevo.live.protocol.Card
import com.bralevo.live.protocol.CardSuit
import com.bralevo.live.protocol.CardValue
import com.bralevo.live.protocol.GameCard
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.utils.web.WebViewerHelper.ITemplateUrlContext
import kotlin.math.roundToInt

object KotlinUtils {
    @JvmStatic
    fun gradient(vertical: Boolean, @ColorRes startColor: Int, @ColorRes endColor: Int): ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int) = LinearGradient(0f, 0f, (if (vertical) 0 else width).toFloat(), (if (vertical) height else 0).toFloat(),
            intArrayOf(startColor, endColor), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
    }

    @JvmStatic
    @BindingAdapter("bindAsVisibilityController")
    fun bindAsVisibilityController(drawerLayout: DrawerLayout, gravity: Int) = IVisibilityController.BindingAdapterUtil.bind(drawerLayout, drawerLayout.asVisibilityController(gravity))

    @JvmStatic
    @BindingAdapter("bindAsVisibilityController", "mainController")
    fun bindAsVisibilityController(drawerLayout: DrawerLayout, gravity: Int, activity: AbstractLiveActivity) = IVisibilityController.BindingAdapterUtil.bind(drawerLayout, drawerLayout.asVisibilityController(gravity), activity)

    @JvmStatic
    fun linearLayoutOrientationFromDeviceOrientation(reverse: Boolean = false) = if (reverse xor isPortrait()) VERTICAL else HORIZONTAL

    @JvmStatic
    fun colorDrawable(color: Int) = color.drawable()

    @JvmStatic
    fun convertCardToGameCard(card: Card) = card.toCardGame()

    @JvmStatic fun prepareUrlFromTemplate(context: ITemplateUrlContext?): URLBuilder {
        val builder = URLBuilder.newInstance()
                .also {
                    if (context != null) it.addParameter("successUrl", encode(context.getSuccessUrl()))
                        .addParameter("backUrl", encode(context.getBackUrl()))
                }

        val userData = U.app().userData
        val config = U.config()
        val hashUsed = config.internal.useHashedPasswordForCashier.let {
            it && getInstance() != null
        }
        val hashedPassword = if (hashUsed) getInstance().hashedPassword else ""

        // falls back to the stored password when no hashed one is available
        val password = if (hashedPassword.isEmpty() && userData != null) {
            try {
                userData.password
            } catch (ex: Exception) {
                Utils.Log(Log.ERROR, "Bralevo", "Unable to decrypt password :$ex")
                hashedPassword
            }
        } else hashedPassword
        val login = userData?.login?.let {
            if (config.features.uppercaseUser) it.uppercase() else it
        }
        val userHash = Utils.createUserHash(userData?.login, password)
        builder.addParameter("userIdHash", userHash)
                .addParameter("vendorId", config.internal.getVendorId(isTablet()))
                .addParameter("login", login)
                .addParameter("password", password)
                .addParameter("ipAddress", Utils.getCurrentIp())
                .addParameter("ipaddress", Utils.getCurrentIp())
                .addParameter("uuid", Utils.getDeviceUID())
                .addParameter("gameRoundStarted", "0")
                .addParameter("username", login)
                .addParameter("account", login)
                .addParameter("sys_source_id", config.internal.sysSourceId)
        return builder
    }
}

/**
 * Values 1..52 run in blocks of 13 per suit in the order clubs, diamonds, hearts, spades, each
 * block going two up to ace; for example 14 is the two of diamonds and 27 the two of hearts. Any
 * other value gives null.
 */
fun Card.toCardGame(): GameCard? {
    return when (value) {
        1 -> GameCard(CardSuit.CLUBS, CardValue.TWO)
        2 -> GameCard(CardSuit.CLUBS, CardValue.THREE)
        3 -> GameCard(CardSuit.CLUBS, CardValue.FOUR)
        4 -> GameCard(CardSuit.CLUBS, CardValue.FIVE)
        5 -> GameCard(CardSuit.CLUBS, CardValue.SIX)
        6 -> GameCard(CardSuit.CLUBS, CardValue.SEVEN)
        7 -> GameCard(CardSuit.CLUBS, CardValue.EIGHT)
        8 -> GameCard(CardSuit.CLUBS, CardValue.NINE)
        9 -> GameCard(CardSuit.CLUBS, CardValue.TEN)
        10 -> GameCard(CardSuit.CLUBS, CardValue.JACK)
        11 -> GameCard(CardSuit.CLUBS, CardValue.QUEEN)
        12 -> GameCard(CardSuit.CLUBS, CardValue.KING)
        13 -> GameCard(CardSuit.CLUBS, CardValue.ACE)
        14 -> GameCard(CardSuit.DIAMONDS, CardValue.TWO)
        15 -> GameCard(CardSuit.DIAMONDS, CardValue.THREE)
        16 -> GameCard(CardSuit.DIAMONDS, CardValue.FOUR)
        17 -> GameCard(CardSuit.DIAMONDS, CardValue.FIVE)
        18 -> GameCard(CardSuit.DIAMONDS, CardValue.SIX)
        19 -> GameCard(CardSuit.DIAMONDS, CardValue.SEVEN)
        20 -> GameCard(CardSuit.DIAMONDS, CardValue.EIGHT)
        21 -> GameCard(CardSuit.DIAMONDS, CardValue.NINE)
        22 -> GameCard(CardSuit.DIAMONDS, CardValue.TEN)
        23 -> GameCard(CardSuit.DIAMONDS, CardValue.JACK)
        24 -> GameCard(CardSuit.DIAMONDS, CardValue.QUEEN)
        25 -> GameCard(CardSuit.DIAMONDS, CardValue.KING)
        26 -> GameCard(CardSuit.DIAMONDS, CardValue.ACE)
        27 -> GameCard(CardSuit.HEARTS, CardValue.TWO)
        28 -> GameCard(CardSuit.HEARTS, CardValue.THREE)
        29 -> GameCard(CardSuit.HEARTS, CardValue.FOUR)
        30 -> GameCard(CardSuit.HEARTS, CardValue.FIVE)
        31 -> GameCard(CardSuit.HEARTS, CardValue.SIX)
        32 -> GameCard(CardSuit.HEARTS, CardValue.SEVEN)
        33 -> GameCard(CardSuit.HEARTS, CardValue.EIGHT)
        34 -> GameCard(CardSuit.HEARTS, CardValue.NINE)
        35 -> GameCard(CardSuit.HEARTS, CardValue.TEN)
        36 -> GameCard(CardSuit.HEARTS, CardValue.JACK)
        37 -> GameCard(CardSuit.HEARTS, CardValue.QUEEN)
        38 -> GameCard(CardSuit.HEARTS, CardValue.KING)
        39 -> GameCard(CardSuit.HEARTS, CardValue.ACE)
        40 -> GameCard(CardSuit.SPADES, CardValue.TWO)
        41 -> GameCard(CardSuit.SPADES, CardValue.THREE)
        42 -> GameCard(CardSuit.SPADES, CardValue.FOUR)
        43 -> GameCard(CardSuit.SPADES, CardValue.FIVE)
        44 -> GameCard(CardSuit.SPADES, CardValue.SIX)
        45 -> GameCard(CardSuit.SPADES, CardValue.SEVEN)
        46 -> GameCard(CardSuit.SPADES, CardValue.EIGHT)
        47 -> GameCard(CardSuit.SPADES, CardValue.NINE)
        48 -> GameCard(CardSuit.SPADES, CardValue.TEN)
        49 -> GameCard(CardSuit.SPADES, CardValue.JACK)
        50 -> GameCard(CardSuit.SPADES, CardValue.QUEEN)
        51 -> GameCard(CardSuit.SPADES, CardValue.KING)
        52 -> GameCard(CardSuit.SPADES, CardValue.ACE)
        else -> null
    }
}

/**
 * This copies only the list, so the new list holds the same element objects.
 */

fun DrawerLayout.asVisibilityController(gravity: Int): IVisibilityController {
    return object : IVisibilityController {

        override fun changeVisibility(visible: Boolean, animated: Boolean, invokeListener: Boolean) {
            if (visible) {
                openDrawer(gravity, animated)
            } else {
                closeDrawer(gravity, animated)
            }
        }

        override fun isShown() = isDrawerOpen(gravity)

        override fun subscribe(listener: Boolean.() -> Unit) {
            // Reports the drawer's open state on every open/close
            addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) = listener(true)

                override fun onDrawerClosed(drawerView: View) = listener(false)
            })
        }
    }
}

fun Int.drawable(): ColorDrawable {
    return ColorDrawable(this)
}

fun Int.minBound(min: Int) = Math.max(this, min)

fun Int.maxBound(max: Int) = Math.min(this, max)

/**
 * The minimum is applied before the maximum, so if range.first is greater than range.last the
 * result is always range.last.
 */
infix fun Int.bounds(range: IntRange) = minBound(range.first).maxBound(range.last)

val Int.unwrapDrawable: Drawable get() = U.app().resources.getDrawable(this)

val Int.unwrapColor: Int get() = U.app().resources.getColor(this)

fun (() -> Unit).toDialogClickListener(): CustomDialog.OnClickListener = object : CustomDialog.OnClickListener {
    override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
        this@toDialogClickListener()
    }
}

fun ((CustomDialog.DialogInterface) -> Unit).toDialogClickListener(): CustomDialog.OnClickListener = object : CustomDialog.OnClickListener {
    override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
        this@toDialogClickListener(dialogInterface)
    }
}

fun View.removeFromParent() = (parent as? ViewGroup)?.removeView(this)

fun Int.darker(fraction: Float): Int {
    // Each RGB channel is scaled by (1 - fraction) and clamped to 0..255, while alpha is kept as
    // is. With fraction 0.25, a channel of 200 becomes 150. A negative fraction lightens: -0.25
    // turns 200 into 250, and 240 is clamped to 255.
    val part = { component: Int -> (component * (1 - fraction)).roundToInt().bounds(0..255) }
    val a = (this shr 24) and 0xff
    val r = part((this shr 16) and 0xff)
    val g = part((this shr 8) and 0xff)
    val b = part(this and 0xff)
    return Color.argb(a, r, g, b)
}

val Float.dp: Int get() = Utils.getPixelsFromDip(this)

val Int.dp: Int get() = toFloat().dp

inline val Int.f: Float get() = toFloat()
