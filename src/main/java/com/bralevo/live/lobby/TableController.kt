/*
 * Binds one lobby table tile to its TableViewModel: it supplies the tile's RecyclerView adapter
 * (number history or seats), Glide image transformers, the limits text and the click handlers that
 * join a table. Image loads share one ConditionalTask; texture and dealer transformers register
 * conditions on it, every load marks its transformer done when Glide succeeds or fails, and the
 * task's Runnable sets imagesLoaded and notifies the binding. The selected limit index is shared
 * by the limits dialog, the limits text and the join calls. updateViewModel replaces the model and
 * converter, and all later reads go through the new model.
 */
package com.bralevo.live.lobby

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bralevo.live.core.api.GameType
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bralevo.live.R
import com.bralevo.live.databinding.LbyHlgrLimitedSeatItemBinding
import com.bralevo.live.databinding.LbyHlgrNumberHistoryItemBinding
import com.bralevo.live.dialogs.LIMITS_KEY
import com.bralevo.live.dialogs.LbyHlgrLimitsChoseDialogFragment
import com.bralevo.live.dialogs.SELECTED_LIMIT_KEY
import com.bralevo.live.lobby.TableViewModel.TableType.NumberHistory
import com.bralevo.live.lobby.TableViewModel.TableType.Scorecard
import com.bralevo.live.lobby.TableViewModel.TableType.SeatPlaces
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.GameContext
import com.bralevo.live.protocol.SpinWinWheelPosition
import com.bralevo.live.ui.views.ScheduledTextView
import com.bralevo.live.utils.BindingHolder
import com.bralevo.live.utils.ConditionalTask
import com.bralevo.live.utils.U
import com.bralevo.live.utils.formatTableLimits
import com.bralevo.live.utils.keys
import com.bralevo.live.utils.maxbet
import com.bralevo.live.utils.minbet
import io.reactivex.functions.Consumer
import java.io.Serializable
import com.bralevo.live.BR

private const val TAG = "TableController"

/**
 * Builds a new converter on every read: the four roulette-style types share the roulette
 * converter, SpinAWin gets the wheel converter, and any other type gets null, so its history cells
 * get no converter-based highlight.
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
 * Start as empty drawables and are replaced once initFallback's Glide loads finish.
 */
internal var dealerSilhouetteL: Drawable = BitmapDrawable()
internal var dealerSilhouetteP: Drawable = BitmapDrawable()

/**
 * Lets a transformer's Glide options be applied inside a builder chain.
 */
fun <T> RequestBuilder<T>.applyBinderTransformer(binderTransformer: BinderTransformer): RequestBuilder<T> {
    return binderTransformer.transform(this)
}

// The view model is a property, not a plain constructor parameter: the lazy adapters and ticker
// below then read the model updateViewModel hands on, not the first one.
class TableController(var viewModel: TableViewModel) : BaseObservable() {
    /**
     * Set only by loadDone; the private setter keeps the binding from changing it.
     */
    @get:Bindable
    var imagesLoaded: Boolean = false
        private set

    /**
     * Index into viewModel.limits; it picks the limits text, the limit passed to joinTable and the
     * limit compared in selectedGameIsSame.
     */
    private var selectedLimitIndex = 0
    /**
     * Refreshed in updateViewModel so it always matches the current model's game type.
     */
    private var historyConverter: TableNumberHistoryConverter<*>? = viewModel.gameType?.historyConverter

    companion object {

        @BindingAdapter("loadTransformedImage")
        @JvmStatic
        fun loadTransformedImage(view: View?, binderTransformer: BinderTransformer?) {
            if (view == null) return
            if (binderTransformer == null) {
                (view as ImageView).setImageDrawable(null)
                return
            }
            val listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    binderTransformer.markDone()
                    Log.i(TAG, "onLoadFailed ${binderTransformer.url}")
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    binderTransformer.markDone()
                    Log.i(TAG, "onResourceReady ${binderTransformer.url}")
                    return false
                }
            }
            Glide.with(U.app()).clear(view)
            Log.i(TAG, "Loading image ${binderTransformer.url}")
            Glide.with(U.app()).load(binderTransformer.url).applyBinderTransformer(binderTransformer)
                    .listener(listener)
                    .into(view as ImageView)

        }

        /**
         * Preloads the landscape and portrait silhouettes at their tile sizes so either
         * orientation has one ready.
         */
        fun initFallback() {
            preloadDealerStub(dimen(R.dimen.lby_hlgr_dealer_image_width_l), dimen(R.dimen.lby_hlgr_table_height_l), false, { dealerSilhouetteL = it })
            preloadDealerStub(dimen(R.dimen.lby_hlgr_dealer_image_width_p), dimen(R.dimen.lby_hlgr_table_height_p), true, { dealerSilhouetteP = it })
        }

        /**
         * No ConditionalTask is passed, so this load is outside any controller's image tracking.
         * SimpleTarget asks Glide for a bitmap of the given pixel size, and the result is wrapped
         * with app resources so it keeps the display density.
         */
        private fun preloadDealerStub(width: Int, height: Int, portrait: Boolean, onReady: (Drawable) -> Unit) {
            Glide.with(U.app()).asBitmap().load(R.drawable.dealer_silhouette)
                    .applyBinderTransformer(DealerSilhouetteBinderTransformer(null, "", portrait))
                    .into(object : SimpleTarget<Bitmap>(width, height) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (resource != null) onReady(BitmapDrawable(U.app().resources, resource))
                        }
                    })
        }

        /**
         * Returns the dimension in whole pixels, as Glide targets need.
         */
        fun dimen(resId: Int): Int {
            return U.app().resources.getDimensionPixelSize(resId)
        }
    }


    /**
     * Chosen on first access by table type and then kept, so a later model with a different table
     * type still gets this adapter.
     */
    val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? by lazy {
        when (viewModel.tableType) {
            NumberHistory -> numberHistoryAdapter
            SeatPlaces -> seatAdapter
            else -> null
        }
    }

    /**
     * Seats can be picked from the lobby only at Blackjack tables with an L2TableId.
     */
    private fun seatFromLobbyAvailable(): Boolean {
        return viewModel.id is L2TableId && viewModel.gameType == GameType.Blackjack
    }

    /**
     * Shared by every BinderTransformer this controller creates; its Runnable calls loadDone.
     */
    private val conditionChecker = ConditionalTask(false, Runnable() { loadDone() })

    /**
     * One cell per history number. The first row is always highlighted, and others only when the
     * converter says so; with no converter only row 0 is. For a Spin a Win list [X7, 5, X2], rows
     * 0 and 2 are highlighted. The value is cast to match the converter's type before asking.
     */
    val numberHistoryAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? by lazy {
        if (viewModel.tableType == NumberHistory) {
            object : RecyclerView.Adapter<BindingHolder<out LbyHlgrNumberHistoryItemBinding>>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<LbyHlgrNumberHistoryItemBinding> {
                    val binding = LbyHlgrNumberHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return BindingHolder(binding)
                }

                override fun onBindViewHolder(holder: BindingHolder<out LbyHlgrNumberHistoryItemBinding>, position: Int) {
                    val number = viewModel.getHistoryNumbers()[position]
                    holder.binding.converter = historyConverter
                    val converter = historyConverter
                    val isHighlighted = when (converter) {
                        null -> false
                        is SpinAWheelHistoryConverter -> converter!!.isHighlighted(number as SpinWinWheelPosition)
                        is RouletteHistoryConverter -> converter!!.isHighlighted(number as Int)
                        else -> false
                    }
                    holder.binding.highlighted = isHighlighted || position == 0
                    holder.binding.number = number
                }

                override fun getItemCount(): Int {
                    return viewModel.getHistoryNumbers().size
                }
            }
        } else {
            null
        }
    }

    /**
     * One cell per seat index, showing whether that seat is free; only free seats at
     * lobby-seatable tables get a click handler.
     */
    val seatAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? by lazy {
        if (viewModel.tableType == TableViewModel.TableType.SeatPlaces) {
            object : RecyclerView.Adapter<BindingHolder<out LbyHlgrLimitedSeatItemBinding>>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<LbyHlgrLimitedSeatItemBinding> {
                    val binding = LbyHlgrLimitedSeatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return BindingHolder(binding)
                }

                override fun onBindViewHolder(holder: BindingHolder<out LbyHlgrLimitedSeatItemBinding>, position: Int) {
                    holder.binding.free = viewModel.seatPlaces!!.get(position)
                    if (holder.binding.free && seatFromLobbyAvailable()) {
                        // A recycled holder can carry an earlier listener, so both branches set or
                        // clear it.
                        holder.binding.root.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (selectedGameIsSame() && GameContext.getInstance().isInGame) {
                                    U.eventQueue().postEvent(Event.EVENT_CLOSE_FLOATING_LOBBY)
                                    return
                                }
                                // Seat numbers sent to joinTable are 1-based, so position 0
                                // becomes seat 1.
                                LobbyContext.joinTable(viewModel.id, selectedLimitIndex, position + 1)
                            }
                        })
                    } else {
                        holder.binding.root.setOnClickListener(null)
                        holder.binding.root.isClickable = false
                    }
                }

                override fun getItemCount(): Int {
                    // Counts up to the highest seat key plus one, so gaps become rows: keys {0, 2,
                    // 5} give 6 cells; no seats or no keys give 0.
                    return viewModel.seatPlaces?.keys()?.max()?.plus(1) ?: 0
                }
            }
        } else {
            null
        }
    }

    /**
     * Built once on first access; a missing opening time becomes 0, and the colour comes from the
     * lobby's branding context.
     */
    val privateTableTicker: ScheduledTextView.DataSource by lazy {
        ScheduledTableDataSource(viewModel.openingTime ?: 0L,
                LobbyContext.getInstance().viewModel.brandingContext.highlightedColor)
    }

    /**
     * Maps the table type to the id of the view that shows its history.
     */
    val historyId: Int
        get() = when (viewModel.tableType) {
            NumberHistory -> R.id.lobby_number_history
            Scorecard -> R.id.lobby_scorecard
            else -> R.id.history_section
        }


    /**
     * No condition is added here, unlike the texture and dealer transformers; a null URL yields
     * null, which loadTransformedImage treats as clearing the image.
     */
    fun newBinderTransformer(url: String?): BinderTransformer? {
        if (url != null) {
            return BinderTransformer(conditionChecker, url)
        } else {
            return null
        }
    }


    /**
     * Registers the texture URL as a condition before returning, so every call adds it again;
     * dontTransform loads the texture without Glide's default scaling.
     */
    fun textureBinderTransformer(): BinderTransformer? {
        val tableTexture = viewModel.tableTexture
        if (tableTexture != null) {
            conditionChecker.addCondition(tableTexture)
            return object : BinderTransformer(conditionChecker, tableTexture) {
                override fun <T> transform(requestBuilder: RequestBuilder<T>): RequestBuilder<T> {
                    return requestBuilder.apply(RequestOptions().dontTransform())
                }
            }
        }
        return null
    }


    /**
     * Adds no condition to the checker; centerInside scales the language image to fit inside the
     * view without cropping.
     */
    fun langBinderTransformer(): BinderTransformer? {
        val language = viewModel.language
        if (language != null) {
            return object : BinderTransformer(conditionChecker, language) {
                override fun <T> transform(requestBuilder: RequestBuilder<T>): RequestBuilder<T> {
                    return requestBuilder.apply(RequestOptions().centerInside())
                }
            }
        }
        return null
    }


    /**
     * Registers the silhouette as a condition, and the orientation used is the one current when
     * this is called.
     */
    fun dealerBinderTransformer(): BinderTransformer? {
        val silhouette = viewModel.dealerSilhouette
        if (silhouette != null) {
            conditionChecker.addCondition(silhouette)
            return DealerSilhouetteBinderTransformer(conditionChecker, silhouette, U.isPort())
        }
        return null
    }

    /**
     * For limited-seat tables, 3 present of 7 gives "3/7"; otherwise just "3".
     */
    fun formatPeopleCount(present: Int, max: Int): String {
        return if (viewModel.isLimitedSeat()) {
            "$present/$max"
        } else {
            present.toString()
        }
    }

    /**
     * Raises the change so bindings on imagesLoaded update.
     */
    private fun loadDone() {
        imagesLoaded = true
        notifyPropertyChanged(BR.imagesLoaded)
    }


    /**
     * Does nothing with zero or one limit. The view's context must be a FragmentActivity. Each
     * selection from the dialog stores the new index and refreshes the limits text.
     */
    fun onLimitsClick(v: View) {
        if (viewModel.limits.size <= 1) return
        val context = v.context as FragmentActivity
        val fragment = LbyHlgrLimitsChoseDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable(LIMITS_KEY, viewModel.limits as Serializable)
        bundle.putSerializable(SELECTED_LIMIT_KEY, selectedLimitIndex as Serializable)
        fragment.arguments = bundle
        fragment.selectionStream.subscribe(Consumer<Int> {
            t ->
            selectedLimitIndex = t
            notifyPropertyChanged(BR.formattedLimits)
        })
        fragment.show(context.supportFragmentManager, "limits_dialog")


    }


    /**
     * If the player is in a game at this same table and limit, the floating lobby is closed
     * instead of joining again.
     */
    fun onTableClick() {
        if (selectedGameIsSame() && GameContext.getInstance().isInGame) {
            U.eventQueue().postEvent(Event.EVENT_CLOSE_FLOATING_LOBBY)
            return
        }
        LobbyContext.joinTable(viewModel.id, selectedLimitIndex)
    }

    /**
     * The bounds check runs before indexing limits, so an index past the end returns false instead
     * of throwing.
     */
    private fun selectedGameIsSame(): Boolean {
        val tableInfo = GameContext.getInstance().currentTableInfo
        return tableInfo != null && tableInfo.tableInfo?.id == viewModel.id &&
                selectedLimitIndex < viewModel.limits.size &&
                tableInfo.minLimit == viewModel.limits[selectedLimitIndex].minbet() &&
                tableInfo.maxLimit == viewModel.limits[selectedLimitIndex].maxbet()
    }

    @Bindable
    fun getFormattedLimits(): String {
        val limits = viewModel.limits
        if (limits.isEmpty()) return ""
        if (selectedLimitIndex >= limits.size) {
            selectedLimitIndex = limits.size - 1
        }
        return limits[selectedLimitIndex].formatTableLimits()
    }

    /**
     * Only the limits text is notified; the lazy adapters and ticker keep the instances built
     * earlier, and the adapters are not told their data changed.
     */
    fun updateViewModel(vm: TableViewModel) {
        viewModel = vm
        historyConverter = vm.gameType?.historyConverter
        notifyPropertyChanged(BR.formattedLimits)
    }


}
