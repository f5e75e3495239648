package com.bralevo.live.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import com.bralevo.live.R
import com.bralevo.live.databinding.DialogTipsBinding
import com.bralevo.live.logic.GameContext
import com.bralevo.live.ui.dialogs.LiveDialogFragment
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils

/**
 * The dealer tips dialog of a game table (DialogTipsBinding): the tip is one of the table's chip
 * values, chosen with minus and plus, and send gives it to the dealer (TipRequest). The server
 * takes it off the balance, or refuses it when the balance is short.
 */
class TipsDialogFragment : LiveDialogFragment() {

    /** What the dialog shows. */
    class ViewModel : BaseObservable() {
        var caption: CharSequence? = null
        var value: CharSequence? by ViewModelTextObservable(null, this)
        var chip by ViewModelDrawableObservable(null, this)
        var minusEnabled by ViewModelFirstBooleanObservable(false, this)
        var plusEnabled by ViewModelSecondBooleanObservable(false, this)
    }

    val model = ViewModel()

    private val tips: List<Long> = GameContext.getInstance().balanceManager.regularChips.chipValues.sorted()

    private var selected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        model.caption = getString(R.string.tips_caption)
        model.chip = resources.getDrawable(R.drawable.chip_bg_1)
        select(0)
        val binding = DialogTipsBinding.inflate(inflater, container, false)
        binding.presenter = this
        binding.executePendingBindings()
        return binding.root
    }

    private fun select(index: Int) {
        selected = index
        model.value = if (tips.isEmpty()) "" else Utils.formatMoneyString(tips[index])
        model.minusEnabled = index > 0
        model.plusEnabled = index < tips.size - 1
    }

    fun onMinusClick() = select(selected - 1)

    fun onPlusClick() = select(selected + 1)

    /** The chosen tip goes to the dealer, and the dialog closes. */
    fun send() {
        if (tips.isNotEmpty()) {
            U.app().apiFactory?.newLiveApi?.sendTip(tips[selected])
        }
        dismiss()
    }
}
