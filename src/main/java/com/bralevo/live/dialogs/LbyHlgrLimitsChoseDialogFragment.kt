/*
 * Shows a game's limits as a list in a dimmed dialog and publishes the index of each tapped row on
 * selectionStream. onCreate reads the list and the initial index from arguments. onViewCreated
 * binds a RecyclerView whose adapter reads and updates selectedLimitIndex, and onStart dims the
 * window behind the dialog. The stream completes when the dialog is dismissed, so subscribers have
 * to attach before then.
 */
package com.bralevo.live.dialogs

import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bralevo.live.R
import com.bralevo.live.core.api.GameLimits
import com.bralevo.live.databinding.LbyHlgrLimitsDialogBinding
import com.bralevo.live.databinding.LbyHlgrLimitsItemBinding
import com.bralevo.live.lobby.LobbyContext
import com.bralevo.live.ui.dialogs.LiveDialogFragment
import com.bralevo.live.utils.BindingHolder
import io.reactivex.subjects.BehaviorSubject

/** The dialog's arguments: the table's limits and the index chosen so far. */
const val LIMITS_KEY = "limits"
const val SELECTED_LIMIT_KEY = "selected_limit"

class LbyHlgrLimitsChoseDialogFragment : LiveDialogFragment() {
    var limits: List<GameLimits> = emptyList()
    var selectedLimitIndex: Int = 0
    /**
     * As a BehaviorSubject it replays the last tapped index to late subscribers, but the initial
     * index from arguments is never emitted.
     */
    val selectionStream: BehaviorSubject<Int> = BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires arguments holding a serializable List<GameLimits> under LIMITS_KEY; otherwise
        // the !! or the cast throws.
        limits = arguments!!.getSerializable(LIMITS_KEY) as List<GameLimits>
        // A missing key yields 0, so the first row starts selected.
        selectedLimitIndex = arguments!!.getInt(SELECTED_LIMIT_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LbyHlgrLimitsDialogBinding.inflate(inflater, container, false)
        binding.brandingContext = LobbyContext.getInstance().viewModel.brandingContext

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton: View = view.findViewById(R.id.dialog_close_button)
        closeButton.setOnClickListener { dismiss() }

        val recyclerView = view.findViewById<RecyclerView>(android.R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = object : RecyclerView.Adapter<BindingHolder<out LbyHlgrLimitsItemBinding>>() {
            override fun onBindViewHolder(holder: BindingHolder<out LbyHlgrLimitsItemBinding>, position: Int) {
                holder.binding.gameLimit = limits[position]
                // Gives alternating shading, where rows 1, 3 and 5 count as odd.
                holder.binding.odd = position % 2 == 1
                holder.binding.selected = position == selectedLimitIndex

                // The listener keeps the position from this bind. If row 0 is selected and row 2
                // is tapped, rows 0 and 2 are rebound so the highlight moves, and then 2 is
                // emitted. Tapping the row that is already selected rebinds it and emits its index
                // again.
                holder.itemView.setOnClickListener {
                    val prevSelectedIndex = selectedLimitIndex
                    selectedLimitIndex = position

                    notifyItemChanged(prevSelectedIndex)
                    notifyItemChanged(position)

                    selectionStream.onNext(position)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<LbyHlgrLimitsItemBinding> {
                val binding = LbyHlgrLimitsItemBinding.inflate(LayoutInflater.from(context), parent, false)
                binding.brandingContext = LobbyContext.getInstance().viewModel.brandingContext
                return BindingHolder<LbyHlgrLimitsItemBinding>(binding)
            }

            override fun getItemCount(): Int {
                return limits.size
            }
        }
        // With no item animator, the two rebinds swap the highlight without a change animation.
        recyclerView.itemAnimator = null
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, and the dialog and its window must exist here. It sets a 0.7 dim and
        // ORs in FLAG_DIM_BEHIND so the other flags stay. It then reassigns attributes so the
        // window applies the change.
        with(dialog!!.window!!) {
            val params = attributes
            params.dimAmount = 0.7f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            attributes = params
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        selectionStream.onComplete()
    }
}
