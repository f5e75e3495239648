/*
 * Holds the lobby's display state for one table and merges partial updates into it. increment
 * folds a newer TableViewModel into this one field by field. The append methods add to history
 * numbers, scorecard results and seat occupancy instead of replacing them. Setters return the same
 * instance so calls can be chained. deepCopy passes each mutable collection through a copying
 * call.
 */
package com.bralevo.live.lobby

import android.util.SparseBooleanArray
import com.bralevo.live.core.api.BaccaratResult
import com.bralevo.live.core.api.GameLimits
import com.bralevo.live.core.api.GameType
import com.bralevo.live.utils.deepCopy
import com.bralevo.live.utils.keys
import com.bralevo.live.utils.sliceAtMost

/**
 * 0xFF shl 24 sets only the alpha byte, which is negative as a signed Int. The inverse keeps only
 * the RGB bits.
 */
const val TINT_TRANSPARENCY: Int = 0xFF shl 24
const val MASK_TRANSPARENCY: Int = TINT_TRANSPARENCY.inv()

data class TableViewModel(
        val id: TableId,
        var tableName: String? = null,
        var dealerName: String? = null,
        var peopleCount: Int? = 0,
        private var tintColor: Int = 0,
        var openingTime: Long? = null,
        var dealerSilhouette: String? = null,
        var tableTexture: String? = null,
        var ribbon: String? = null,
        var language: String? = null,
        var jackpotInstance: String? = null,
        var cardDealingStyle: DealingStyle? = null,
        var tableType: TableType? = null,
        var gameType: GameType? = null,
        var limits: List<GameLimits> = emptyList(),
        var scorecardData: BaccaratResult? = null,
        private var historyNumbers: List<Any>? = null,
        var seatPlaces: SparseBooleanArray? = null,
        var seatMultiseat: Boolean? = false,
        var seatBehind: Boolean = false,
        val seatMaxSeats: Int = if (gameType == GameType.Blackjack) 7 else Int.MAX_VALUE,
        // a casino game's picture
        var imageUrl: String? = null) {

    // tint color forced to be fully opaque
    fun getTintColor(): Int = (tintColor.toLong() and 0xFF_FFFFFF or 0xFF000000).toInt()

    // Stores the value as given. The getter replaces the alpha byte with 0xFF, so 0x80123456 reads
    // back as 0xFF123456.
    fun setTintColor(tintColor: Int): TableViewModel = apply {
        this.tintColor = tintColor
    }

    fun setHistoryNumbers(historyNumbers: List<Any>?): TableViewModel = apply {
        // Keeps the list as returned by sliceAtMost(10). Passing null clears the history.
        this.historyNumbers = historyNumbers?.sliceAtMost(10)
    }

    // Never null for callers: a missing history reads as an empty list.
    fun getHistoryNumbers(): List<Any> = historyNumbers ?: emptyList()

    fun appendHistoryNumbers(historyNumbers: List<Any>): TableViewModel = apply {
        // New numbers go in front of the stored ones, so the list runs newest first before it is
        // sliced again.
        setHistoryNumbers(historyNumbers + getHistoryNumbers())
    }

    fun appendScorecardData(scorecardData: BaccaratResult): TableViewModel = apply {
        // The first result is stored by reference. Later results are added into that same object
        // through addAll.
        if (null == this.scorecardData) {
            this.scorecardData = scorecardData
        } else {
            this.scorecardData!!.addAll(scorecardData)
        }
    }

    // Only Blackjack tables can be full. seatMaxSeats was set to 7 for Blackjack at construction,
    // so 7 or more people fills the table. A null count counts as 0.
    fun isFull(): Boolean = isLimitedSeat() and ((peopleCount?:0) >= seatMaxSeats)

    fun isLimitedSeat(): Boolean  = gameType == GameType.Blackjack

    // Copies each seat's flag from the update into the existing array. If this table has no
    // seatPlaces yet, nothing is stored.
    fun appendSeatPlaces(seatPlaces: SparseBooleanArray) = seatPlaces.keys().forEach { seat ->
        this.seatPlaces?.put(seat, seatPlaces[seat])
    }

    // new state takes preference
    fun increment(other: TableViewModel) {
        // Each non-null field of other overwrites the matching field here. Null fields leave the
        // current values alone.
        other.dealerSilhouette?.let { dealerSilhouette = it }
        other.dealerName?.let { dealerName = it }
        other.language?.let { language = it }
        other.tableName?.let { tableName = it }
        other.peopleCount?.let { peopleCount = it }
        other.openingTime?.let { openingTime = it }
        // An empty limit list counts as no update. A non-empty one is copied, so other's list is
        // not shared.
        if (other.limits.isNotEmpty()) { limits = other.limits.deepCopy() }
        other.ribbon?.let { ribbon = it }
        other.cardDealingStyle?.let { cardDealingStyle = it }
        // History and seats build up through the append methods, but scorecardData is replaced
        // outright.
        other.historyNumbers?.let(::appendHistoryNumbers)
        other.scorecardData?.let { scorecardData = it }
        other.seatPlaces?.let(::appendSeatPlaces)
        other.openingTime?.let { openingTime = it }
        // Unlike the fields above, tableType is always taken from other, even when it is null.
        // gameType, seatMaxSeats, tint, texture, image and jackpot fields are not changed here.
        tableType = other.tableType
    }

    fun deepCopy(): TableViewModel {
        // The data-class copy keeps every other field, seatMaxSeats included. ArrayList(limits) is
        // a new list that holds the same GameLimits elements.
        return copy(
                limits = ArrayList(limits),
                scorecardData = scorecardData?.copy(),
                historyNumbers = historyNumbers?.deepCopy(),
                seatPlaces = seatPlaces?.deepCopy()
        )
    }

    enum class TableType {
        NumberHistory, SeatPlaces, Scorecard, Scheduled, Other
    }

    enum class DealingStyle {
        AMERICAN, EUROPEAN
    }
}
