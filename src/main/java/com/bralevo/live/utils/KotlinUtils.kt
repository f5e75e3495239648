/*
 * Kotlin helpers and extension functions used across the app's UI, data binding and card-handling
 * code. Most are independent one-liners over views, drawables, colors, resources and observables.
 * A few work together: the validation input's background reads its error state from the controller
 * cached on the binding's root view; layout-property subscriptions build on the global layout
 * listener; and the theme-attribute getters share one resolver that recycles its styled array. The
 * URL builder gathers stored user data, configuration and device details into one parameter set.
 */
package com.bralevo.live.utils

import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri.encode
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout.HORIZONTAL
import android.widget.LinearLayout.VERTICAL
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.live.R
import com.bralevo.live.config.ui.UIConfigUtils.isPortrait
import com.bralevo.live.config.ui.UIConfigUtils.isTablet
import com.bralevo.live.databinding.InputWithValidationBinding
import com.bralevo.live.lobby.ColorizedDrawable
import com.bralevo.live.logic.GameContext.getInstance
import com.bralevo.live.protocol.Card
import com.bralevo.live.protocol.CardSuit
import com.bralevo.live.protocol.CardValue
import com.bralevo.live.protocol.GameCard
import com.bralevo.live.ui.UnderlineDrawable
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.ui.views.ValidationController
import com.bralevo.live.utils.web.WebViewerHelper.ITemplateUrlContext
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object KotlinUtils {
    @JvmStatic
    fun gradient(vertical: Boolean, @ColorInt startColor: Int, @ColorInt endColor: Int): ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
        // Called with the shape's current size, so the gradient spans the full height when
        // vertical and the full width otherwise; CLAMP keeps the end colors past the edges.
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
                    // Both the success and back URLs are added inside this if, so a null context
                    // adds neither.
                    if (context != null) it.addParameter("successUrl", encode(context.getSuccessUrl()))
                        .addParameter("backUrl", encode(context.getBackUrl()))
                }

        val userData = U.app().userData
        val config = U.config()
        // The hashed password is used only when the configuration asks for it and a game context
        // instance exists.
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
            // Only the login sent as a parameter is uppercased; the user hash below is built from
            // the unmodified login.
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

fun Card.toCardGame(): GameCard? {
    // Values 1 to 52 are grouped 13 per suit in the order clubs, diamonds, hearts, spades, each
    // running from TWO up to ACE. For example, 27 is the first hearts value, so it maps to HEARTS
    // TWO. Any other value, such as 0 or 53, gives null.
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

fun <T> List<T>.deepCopy() = ArrayList(this)

/**
 * When maxSize fits, the first maxSize items are returned as a new list; otherwise the receiver
 * itself is returned. For example, a five-item list with maxSize 3 gives its first three items,
 * and with maxSize 8 gives the same list back.
 */
fun <T> List<T>.sliceAtMost(maxSize: Int) = if (maxSize <= size) slice(0 until maxSize) else this

/**
 * Keys come out in the array's index order, which is ascending key order.
 */
fun SparseBooleanArray.keys() = (0 until size()).map { keyAt(it) }

fun List<Boolean>.toSparseBooleanArray(): SparseBooleanArray {
    val array = SparseBooleanArray()
    (0 until size).forEach { i -> array.put(i, this[i]) }
    return array
}

fun SparseBooleanArray.deepCopy(): SparseBooleanArray {
    val array = SparseBooleanArray()
    // Every key is copied with its value into a fresh array, so later changes to either array do
    // not affect the other.
    keys().forEach { array.put(it, this[it]) }
    return array
}

fun View.locationOnScreen(): Point {
    return IntArray(2).apply { getLocationOnScreen(this) }.let { Point(it[0], it[1]) }
}

fun DrawerLayout.asVisibilityController(gravity: Int): IVisibilityController {
    return object : IVisibilityController {

        /**
         * The invokeListener flag does not affect this implementation; open and close requests go
         * straight to the drawer for the given gravity.
         */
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

fun Int.specSize() = View.MeasureSpec.getSize(this)

fun Int.specMode() = View.MeasureSpec.getMode(this)

@Suppress("NOTHING_TO_INLINE")
inline fun Int.asMeasureSpec(mode: Int) = View.MeasureSpec.makeMeasureSpec(this, mode)

/**
 * The conversion itself is done by Utils.getPixelsFromDip; the Int version below converts to Float
 * and goes through the same path.
 */
val Float.dp: Int get() = Utils.getPixelsFromDip(this)

val Int.dp: Int get() = toFloat().dp

fun Int.minBound(min: Int) = Math.max(this, min)

fun Int.maxBound(max: Int) = Math.min(this, max)

/**
 * The minimum is applied first and the maximum second, so for example 300 bounds 0..255 gives 255
 * and -4 gives 0. If the range is reversed, the upper limit wins.
 */
infix fun Int.bounds(range: IntRange) = minBound(range.first).maxBound(range.last)

fun Float.minBound(min: Float) = Math.max(this, min)

fun Float.maxBound(max: Float) = Math.min(this, max)

fun Float.bounds(min: Float, max: Float) = minBound(min).maxBound(max)

fun String.fromHtml(): Spanned = Html.fromHtml(this)

fun CharSequence.applyColor(color: Int): CharSequence {
    // The wrapper is HTML meant for fromHtml; a color of 0 means no color and leaves the text
    // unchanged.
    return if (color != 0) {
        "<font color=$color>$this</font>"
    } else {
        this
    }
}

val Int.unwrapDrawable: Drawable get() = U.app().resources.getDrawable(this)

val Int.unwrapColor: Int get() = U.app().resources.getColor(this)

val Int.unwrapString: String get() = U.context().getString(this)

val Int.unwrapDimension: Int get() = U.app().resources.getDimensionPixelSize(this)

val Int.unwrapFraction: Float get() = U.app().resources.getFraction(this, 1, 1)

/** Resolves this theme attribute; the adapter gets the attribute's index and the styled array. */
fun <T> Int.unwrapAttribute(adapter: (Int, TypedArray) -> T): T {
    val a = U.context().theme.obtainStyledAttributes(intArrayOf(this))
    return try {
        // Only one attribute is requested, so its index in the styled array is always 0. The
        // finally block recycles the array even if the adapter throws.
        adapter(0, a)
    } finally {
        a.recycle()
    }
}

val Int.unwrapBooleanAttribute: Boolean get() = unwrapAttribute { index, array -> array.getBoolean(index, false) }

val Int.unwrapIntAttribute: Int get() = unwrapAttribute { index, array -> array.getInt(index, 0) }

fun TextView.subscribe(watcher: String.() -> Unit) {
    addTextChangedListener(object : Utils.TextWatcherStub() {
        override fun afterTextChanged(s: Editable?) {
            // Each text change reports the whole current text as a String, not the Editable
            // itself.
            watcher(s.toString())
        }
    })
}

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

fun ((View, CustomDialog.DialogInterface) -> Unit).toCustomViewCallback(): CustomDialog.CustomViewCallback = object : CustomDialog.CustomViewCallback {
    override fun onInitialized(view: View, dialog: CustomDialog.DialogInterface) {
        this@toCustomViewCallback(view, dialog)
    }
}

fun ((Editable) -> Unit).toTextWatcher(): Utils.TextWatcherStub = object : Utils.TextWatcherStub() {
    override fun afterTextChanged(s: Editable) {
        this@toTextWatcher(s)
    }
}

fun InputWithValidationBinding.init() {
    // StateListDrawable picks the first entry whose states match. The error state is listed first
    // so it wins over focus, and the empty state set matches anything, so it must stay last as the
    // default.
    input.background = StateListDrawable().also {
        it.addState(intArrayOf(controller.errorStatePresenter.stateId), UnderlineDrawable(R.color.red_error.unwrapColor, 2.dp))
        it.addState(intArrayOf(android.R.attr.state_focused), UnderlineDrawable(R.color.yellow_dark.unwrapColor, 2.dp))
        it.addState(intArrayOf(), UnderlineDrawable(R.color.white.unwrapColor, 2.dp))
    }
}

val InputWithValidationBinding.controller: ValidationController
    get() {
        // The controller is cached in the root view's tag, so every access on the same binding
        // returns the same instance; init relies on this to read the error state id of the
        // controller used elsewhere.
        var controller = root.getTag(R.id.validation_controller) as? ValidationController
        if (controller == null) {
            controller = ValidationController(input, error)
            root.setTag(R.id.validation_controller, controller)
        }
        return controller
    }

fun <T> View.subscribeOnProperty(property: View.() -> T, callback: (T, Subscription) -> Unit) {
    // The starting value is taken at subscription time, so the callback fires only after a later
    // layout pass yields a value that differs by equals.
    val holder = ValueHolder(property())
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val listener = this
            val newValue = property()
            if (holder.value != newValue) {
                holder.value = newValue
                callback(newValue, object : Subscription {
                    // Unsubscribing removes this layout listener; until a callback calls it, the
                    // listener stays attached and is checked on every layout pass.
                    override fun unsubscribe() = viewTreeObserver.removeOnGlobalLayoutListener(listener)
                })
            }
        }
    })
}

fun <T> View.subscribeOnPropertyUntil(property: View.() -> T, predicate: T.() -> Boolean, callback: T.() -> Unit) {
    val value = property()
    // If the current value already meets the predicate, the callback runs at once and no listener
    // is added; otherwise the first layout value that meets it runs the callback and ends the
    // subscription.
    if (predicate(value)) {
        callback(value)
    } else {
        subscribeOnProperty(property) { t, subscription ->
            if (predicate(t)) {
                callback(t)
                subscription.unsubscribe()
            }
        }
    }
}

fun View.removeFromParent() = (parent as? ViewGroup)?.removeView(this)

fun <T> BaseObservable.notifyProperties(initialValue: T, vararg properties: Int): ReadWriteProperty<Any, T> {
    // Every listed property id is notified, and only when the new value differs from the old one
    // by equals; setting the same value notifies nothing.
    return Delegates.observable(initialValue) { _, old, new -> if (old != new) properties.forEach { notifyPropertyChanged(it) } }
}

fun <T> Comparator<T>.reverse(): Comparator<T> = object : Comparator<T> {
    // Reversal negates the wrapped comparator's result, so items it ranks as smaller are ranked as
    // larger.
    override fun compare(left: T, right: T) = -this@reverse.compare(left, right)
}

fun <T : Observable> T.subscribe(predicate: Int.() -> Boolean, listener: T.() -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            if (predicate(propertyId))
                listener(this@subscribe)
        }
    })
}

fun <T : Observable> T.subscribe(propertyId: Int, listener: T.() -> Unit) {
    // The predicate runs with the changed property id as its receiver, so this matches only the
    // given id.
    subscribe({ this == propertyId }, listener)
}

fun <T : Observable> T.subscribe(propertyIds: IntArray, listener: T.() -> Unit) {
    subscribe({ propertyIds.contains(this) }, listener)
}

fun <T : Observable> T.subscribe(listener: T.() -> Unit) {
    // Every property change, whatever its id, invokes the listener.
    subscribe({ true }, listener)
}

fun BaseObservable.link(vararg propertyIds: Int): LinkProperties = LinkProperties(this, propertyIds)

fun <T> simpleObservable(initialValue: T, onChange: (T) -> Unit): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        // Unlike notifyProperties, this calls onChange after every assignment, even when the new
        // value equals the old one.
        onChange(newValue)
    }
}

fun Int.darker(fraction: Float): Int {
    // Each channel is scaled by one minus the fraction, rounded and kept within 0..255. For
    // example, a red channel of 200 with fraction 0.25 becomes 150.
    val part = { component: Int -> (component * (1 - fraction)).roundToInt().bounds(0..255) }
    // Alpha is taken unchanged, so only the color channels change.
    val a = (this shr 24) and 0xff
    val r = part((this shr 16) and 0xff)
    val g = part((this shr 8) and 0xff)
    val b = part(this and 0xff)
    return Color.argb(a, r, g, b)
}

/**
 * A negative fraction makes the scale above 1, so 200 lightened by 0.25 becomes 250, and channels
 * that would pass 255 stop at 255.
 */
fun Int.lighter(fraction: Float) = darker(-fraction)

/**
 * The fraction becomes an alpha byte, so 0.5 gives 128 after rounding, and the red, green and blue
 * channels are kept.
 */
fun Int.setAlpha(alpha: Float) = Color.argb((255 * alpha).roundToInt(), (this shr 16) and 0xff, (this shr 8) and 0xff, this and 0xff)

/**
 * Any color but 0 (no color) wraps the drawable; 0 returns the drawable unchanged.
 */
fun Drawable.colorize(@ColorInt color: Int) = if (color != 0) ColorizedDrawable(color, this) else this

fun String.getColor(): Int {
    return try {
        // A 0x prefix in any letter case is turned into # before parsing, so "0xFF0000" parses as
        // "#FF0000". Text that cannot be parsed gives 0, which colorize and applyColor treat as no
        // color.
        Color.parseColor(replace(oldValue = "0x", newValue = "#", ignoreCase = true))
    } catch (e: IllegalArgumentException) {
        0
    }
}

fun <A, B> ReadWriteProperty<in A, B?>.notNull(default: B) = object : ReadWriteProperty<A, B> {
    // A null from the wrapped delegate is replaced by the default when reading; values written are
    // passed through unchanged.
    override fun getValue(thisRef: A, property: KProperty<*>) = this@notNull.getValue(thisRef, property) ?: default

    override fun setValue(thisRef: A, property: KProperty<*>, value: B) = this@notNull.setValue(thisRef, property, value)
}

/**
 * A null receiver counts as empty, so this can be checked without a separate null test.
 */
val <T> Collection<T>?.isEmptyOrNull: Boolean get() = this == null || isEmpty()

fun SparseBooleanArray?.orEmpty(): SparseBooleanArray = this ?: SparseBooleanArray()

inline fun props(vararg props: Any): Any? = Unit

/**
 * Membership is tested with equals against the listed values.
 */
inline fun <T> T.oneOf(vararg others: T) = others.contains(this)

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // False maps to GONE rather than INVISIBLE, so a hidden view also gives up its space in
        // the layout.
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * The lookup happens on the first read of the lazy value, so the view must already contain the
 * child by then; later reads return the same result.
 */
inline fun <reified T : View> View.withId(id: Int): Lazy<T> = lazy { findViewById<T>(id) }

inline fun <reified T : View> RecyclerView.ViewHolder.id(id: Int): Lazy<T> = itemView.withId(id)

fun ViewGroup.MarginLayoutParams.setMargins(horizontal: Int = 0, vertical: Int = 0) {
    // The horizontal value sets both left and right margins, and the vertical value sets both top
    // and bottom.
    setMargins(horizontal, vertical, horizontal, vertical)
}

inline fun SpannableStringBuilder.append(@StringRes text: Int, span: Any): SpannableStringBuilder {
    // The string resource is resolved through unwrapString, and the span covers the whole appended
    // text.
    return append(SpannableString(text.unwrapString).apply { setSpan(span) }) as SpannableStringBuilder
}

inline fun Spannable.setSpan(span: Any) {
    // The span covers the text from its start to its full length, with flags of 0.
    setSpan(span, 0, length, 0)
}

inline val Int.f: Float get() = toFloat()
