/*
 * Shows a scrolling popup with the user's balance breakdown directly below a clicked view. onClick
 * sets the bindable loading flag and requests the breakdown from the API. The response handling
 * passes through a DelayedResultDelivery before the popup is built. Rows show the general balance
 * first, then each bonus that has golden chips or a casino bonus amount. The popup field blocks
 * new requests while a popup is open and for a short time after it closes.
 */
package com.bralevo.live.utils

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import android.graphics.drawable.ColorDrawable
import androidx.annotation.DrawableRes
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import com.bralevo.live.R
import com.bralevo.live.databinding.BalanceBreakdownItemBinding
import com.bralevo.live.lobby.BrandingContext
import com.bralevo.live.newlive2.NewLive2API
import com.bralevo.live.newlive2.responsehandlers.BalanceBreakdownCallback
import com.bralevo.live.proto.user.BalanceBreakDownResponse
import kotlin.math.min
import com.bralevo.live.BR

/**
 * brandingContext supplies the popup background colour and is handed to every row binding.
 */
class BalanceBreakdownController(val brandingContext: BrandingContext) {

    companion object {

        @JvmStatic
        fun create(brandingContext: BrandingContext): BalanceBreakdownController {
            return BalanceBreakdownController(brandingContext)
        }
    }

    /**
     * Resolved once, when the controller is constructed.
     */
    val api: NewLive2API = U.app().apiFactory!!.newLiveApi

    /**
     * loading stays true from the click until the response is handled, and opened stays true while
     * the popup is showing.
     */
    class ViewModel : BaseObservable() {

        // setters notify data binding with the generated field ids
        @Bindable
        var loading: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.loading)
            }

        @Bindable
        var opened: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.opened)
            }

    }

    val viewModel = ViewModel()

    /**
     * Set from the moment the popup is shown until 200 ms after it is dismissed.
     */
    private var popup: PopupWindow? = null

    fun onClick(view: View) {
        if (viewModel.loading || popup != null) {
            return
        }
        // Geometry is captured at click time, because the popup is sized and placed only after the
        // asynchronous response arrives.
        val width = view.width
        val height = view.height
        val point = view.locationOnScreen()
        viewModel.loading = true
        // The popup-building block below is handed to this object through provideResult instead of
        // running directly in the callback.
        val delayedResultDelivery = DelayedResultDelivery<BalanceBreakDownResponse>(400)
        delayedResultDelivery.run()
        api.requestBalanceBreakdown(object : BalanceBreakdownCallback {

            override fun onBalanceBreakdown(response: BalanceBreakDownResponse) {
                delayedResultDelivery.provideResult(response) {
                    viewModel.loading = false
                    viewModel.opened = true
                    val context = view.context
                    val scrollView = ScrollView(context)
                    val linearLayout = LinearLayout(context)
                    linearLayout.orientation = LinearLayout.VERTICAL
                    scrollView.addView(linearLayout)
                    addBalanceBreakDownItem(linearLayout, response.generalBalanceName, Utils.formatMoneyString(response.generalBalance), R.drawable.real_balance_icon)
                    response.bonuses.forEach { bonus ->
                        viewModel(bonus)?.let { (text, icon) ->
                            addBalanceBreakDownItem(linearLayout, bonus.name, text, icon)
                        }
                    }
                    // A height spec of 0 means UNSPECIFIED, so each row is measured at its natural
                    // height within the exact popup width.
                    scrollView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0)
                    val top = point.y + height
                    // The height of at most six rows, margins included. For example, eight rows of
                    // 100 px with 10 px top and bottom margins give 6 × 120 = 720.
                    val total = (0 until min(linearLayout.childCount, 6)).sumBy { linearLayout.getChildAt(it).heightWithMargins() }
                    // This caps the popup at 50% (portrait) or 80% of the screen height, measured
                    // from its top. For example, a 2000 px portrait screen with top 300 gives
                    // min(700, 720) = 700.
                    val desiredHeight = min((Utils.getRealScreenSize(context).y * (if (U.isPort()) 0.5F else 0.8F) - top).toInt(), total)
                    val popup = PopupWindow(scrollView, width, desiredHeight)
                    popup.setBackgroundDrawable(ColorDrawable(brandingContext.balanceBreakdownSelectedBg))
                    popup.isOutsideTouchable = true
                    popup.isFocusable = true
                    popup.setOnDismissListener(object : PopupWindow.OnDismissListener {

                        override fun onDismiss() {
                            viewModel.opened = false
                            // Keeping the field set for 200 ms more makes onClick ignore a tap on
                            // the anchor right after dismissal, so that tap does not reopen the
                            // popup.
                            U.handler().postDelayed({ this@BalanceBreakdownController.popup = null }, 200)
                        }

                    })
                    popup.showAtLocation(view, Gravity.NO_GRAVITY, point.x, top)
                    this@BalanceBreakdownController.popup = popup
                }
            }

        })
    }

    /**
     * Dismissing fires the listener above, which clears opened and later the popup field.
     */
    fun dismissPopup() {
        popup?.dismiss()
    }

    private fun addBalanceBreakDownItem(parent: ViewGroup, caption: String, value: String, @DrawableRes icon: Int) {
        // Because the row is attached to the LinearLayout, it gets LinearLayout params, which
        // heightWithMargins relies on.
        val binding = BalanceBreakdownItemBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding.caption = caption
        binding.value = value
        binding.setIcon(icon.unwrapDrawable)
        binding.branding = brandingContext
        // The bindings are applied right away, so the rows have content before the ScrollView is
        // measured.
        binding.executePendingBindings()
    }

    private fun View.heightWithMargins() = (layoutParams as ViewGroup.MarginLayoutParams).let { measuredHeight + it.topMargin + it.bottomMargin }

    /**
     * A golden chip takes precedence over a casino bonus, giving text like "3 x " plus the
     * formatted amount. It returns null when neither is present, and that bonus is then skipped.
     */
    private fun viewModel(bonus: BalanceBreakDownResponse.Bonus): kotlin.Pair<String, Int>? {
        when {
            bonus.goldenChip != null -> return bonus.goldenChip.count.toString() + " x " + Utils.formatMoneyString(bonus.goldenChip.amount) to R.drawable.button_gc_new
            bonus.casinoBonusAmount != null -> return Utils.formatMoneyString(bonus.casinoBonusAmount) to R.drawable.bonus_icon
        }
        return null
    }

}
