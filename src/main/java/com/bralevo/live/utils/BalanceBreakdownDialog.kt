/*
 * Requests a balance breakdown from the live API and, when the response arrives, shows it in a
 * dialog as a list of rows: total balance, general balance, then one row per bonus. showDialog
 * passes the response to the fragment through its arguments. onCreateDialog reads it back and
 * appends each row to a vertical holder via addBalanceBreakDownItem. viewModel turns a bonus into
 * value text and an icon, or null to leave it out.
 */
package com.bralevo.live.utils

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.bralevo.live.R
import com.bralevo.live.databinding.BalanceBreakdownItemBinding
import com.bralevo.live.lobby.ColorizedDrawable
import com.bralevo.live.lobby.LobbyContext
import com.bralevo.live.logic.GameContext
import com.bralevo.live.newlive2.responsehandlers.BalanceBreakdownCallback
import com.bralevo.live.proto.user.BalanceBreakDownResponse
import com.bralevo.live.ui.dialogs.LiveDialogFragment
import org.apache.commons.lang3.text.WordUtils

class BalanceBreakdownDialog : LiveDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Falls back to an inflater built from the fragment's context when there is no activity.
        val inflater = activity?.layoutInflater ?: LayoutInflater.from(context)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.balance_breakdown_holder,
            null,
            false
        )

        // Generated data binding variable ids: the dialog itself and the branding context
        binding.setVariable(27, this)

        val brandingContext = LobbyContext.getInstance().brandingContext
        binding.setVariable(13, brandingContext)

        // The dialog must be created through showDialog, which stores the response under this key,
        // or the non-null cast throws.
        val response =
            arguments?.getSerializable("response") as BalanceBreakDownResponse


        val container = binding.root.findViewById<ScrollView>(R.id.balance_breakdown_holder)
        // A ScrollView takes a single direct child, so every row goes into this one vertical
        // holder.
        val itemHolder = LinearLayout(context)
        itemHolder.orientation = LinearLayout.VERTICAL

        container.addView(itemHolder)

        val vg = itemHolder as ViewGroup

        // The total comes from the local balance manager rather than the response, and this row is
        // always shaded.
        addBalanceBreakDownItem(
            vg,
            WordUtils.capitalize(getString(R.string.total_balance)),
            Utils.formatMoneyString(GameContext.getInstance().balanceManager.totalBalance),
            background = R.color.list_even_item_shadow.unwrapColor
        )

        addBalanceBreakDownItem(
            vg,
            response.generalBalanceName,
            Utils.formatMoneyString(response.generalBalance),
            icon = ColorizedDrawable(
                brandingContext.icons,
                R.drawable.real_balance_icon.unwrapDrawable,
            )
        )

        // Shading follows the index in the full bonus list, skipped bonuses included: rows 0 and 2
        // get the even shadow colour and row 1 gets 0, so if bonus 1 is skipped the two shaded
        // rows sit together.
        response.bonuses.forEachIndexed { index, bonus ->
            val (value, icon) = viewModel(bonus) ?: return@forEachIndexed
            addBalanceBreakDownItem(
                vg, bonus.name!!, value, icon,
                if (index % 2 == 0) R.color.list_even_item_shadow.unwrapColor else 0
            )
        }

        dialog.setContentView(binding.root)

        return dialog;
    }

    fun closeDialog(view: View) {
        super.dismissAllowingStateLoss()
    }


    private fun addBalanceBreakDownItem(
        parent: ViewGroup,
        caption: String,
        value: String,
        icon: Drawable? = null,
        background: Int = 0
    ) {
        val inflater = LayoutInflater.from(parent.context)

        // Attaching to the parent appends the row at once, so rows appear in the order of these
        // calls.
        val item = BalanceBreakdownItemBinding.inflate(inflater, parent, true).apply {
            this.caption = caption
            this.value = value
            setIcon(icon)
            this.background = background
            this.branding = LobbyContext.getInstance().brandingContext
        }

        item.executePendingBindings()
    }

    private fun heightWithMargins(view: View): Int {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        return view.measuredHeight + params.topMargin + params.bottomMargin
    }

    /**
     * A golden chip wins over a casino bonus amount; a count of 3 gives "3 x " followed by the
     * formatted chip amount.
     */
    private fun viewModel(bonus: BalanceBreakDownResponse.Bonus): kotlin.Pair<String, Drawable>? {
        if (bonus.goldenChip != null) {
            val value = bonus.goldenChip.count.toString() +
                " x " + Utils.formatMoneyString(bonus.goldenChip.amount)
            return value to R.drawable.button_gc_new.unwrapDrawable
        } else if (bonus.casinoBonusAmount != null) {
            return Utils.formatMoneyString(bonus.casinoBonusAmount) to R.drawable.bonus_icon.unwrapDrawable
        }

        return null
    }

    override fun dimBehind(): Boolean {
        return true
    }

    override fun initDialog(dialog: Dialog) {
        super.initDialog(dialog)
        val window = dialog.window

        // Needs the fragment to be attached, since context is asserted non-null.
        window?.setLayout(
            context!!.resources.getDimensionPixelSize(R.dimen.balance_breakdown_dialog_width),
            context!!.resources.getDimensionPixelSize(R.dimen.balance_breakdown_dialog_height)
        )
    }

    companion object {
        @JvmStatic
        fun showDialog(manager: FragmentManager) {
            U.app().apiFactory?.newLiveApi?.apply {
                requestBalanceBreakdown(object: BalanceBreakdownCallback {
                    override fun onBalanceBreakdown(response: BalanceBreakDownResponse) {
                        // The response can arrive after the host saved its state; showing then
                        // would commit a fragment transaction after state save, which throws, so
                        // the dialog is dropped.
                        if (manager.isStateSaved) return
                        val dialog = BalanceBreakdownDialog()
                        val args = Bundle()
                        args.putSerializable("response", response)
                        dialog.arguments = args
                        dialog.show(manager, "BallanceBreakDownDialog")
                    }
                })
            }
        }
    }
}
