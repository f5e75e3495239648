/*
 * Keeps the lobby's navigation and table-list settings observable for data binding. Navigation is
 * an array of ids, one per level, replaced only through the selectedPath setter, which up, down
 * and reset call; it notifies path, level and room bindings, clears each table's baccarat seat
 * flag and emits on selectedPathStream. Filter changes notify and emit on their own stream.
 */
package com.bralevo.live.lobby

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bralevo.live.utils.notifyProperties
import com.bralevo.live.utils.simpleObservable
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.min
import com.bralevo.live.BR

class LobbyViewModel : BaseObservable() {
    enum class Level(val depth: Int) {
        ROOM(0),
        CATEGORY(1),
        SUBCATEGORY(2),
        SELECTED_SUBCATEGORY(3)
    }

    var logo: String? = null

    @get:Bindable
    var selectedPath = longArrayOf()
        set(newItems) {
            // Compared before field is replaced; getOrNull makes an empty path count as null, so
            // going from [] to [4] is a room change.
            val rootChanged =
                selectedPath.getOrNull(Level.ROOM.depth) != newItems.getOrNull(Level.ROOM.depth)

            field = newItems
            notifyPropertyChanged(BR.selectedPath)
            notifyPropertyChanged(BR.currentLevel)
            // Other per-table state, such as the limit index, is kept.
            tablesStateMap.forEach { it.value.baccaratSeatsShown = false }
            if (rootChanged) {
                notifyPropertyChanged(BR.selectedRoom)
            }
            selectedPathStream.onNext(newItems)
        }

    val selectedPathStream: BehaviorSubject<LongArray> = BehaviorSubject.create()

    data class State(
        var limitsExpanded: Boolean = false,
        var baccaratSeatsShown: Boolean = false,
        var selectedLimitIndex: Int = 0
    )

    val tablesStateMap = hashMapOf<Long, State>()

    /**
     * The first path id as a one-element array, or empty; notified only when that id changes.
     */
    @get:Bindable
    val selectedRoom: LongArray get() = if (selectedPath.size > Level.ROOM.depth) longArrayOf(selectedPath[Level.ROOM.depth]) else longArrayOf()

    /**
     * ROOM keeps 1 id, CATEGORY 2 and SUBCATEGORY 3, e.g. [5,7,9,11] at CATEGORY gives [5,7];
     * shorter paths come back whole, and SELECTED_SUBCATEGORY returns the array uncopied.
     */
    fun selectedPathForLevel(
        selectedPath: LongArray = this.selectedPath,
        level: Level
    ): LongArray {
        return when (level) {
            Level.ROOM,
            Level.CATEGORY,
            Level.SUBCATEGORY -> {
                return selectedPath.copyOf(min(selectedPath.size, level.depth + 1))
            }
            Level.SELECTED_SUBCATEGORY -> {
                selectedPath
            }
        }
    }

    /**
     * A ROOM, CATEGORY or SUBCATEGORY target leaves depth ids, e.g. [5,7,9] with CATEGORY:
     * lastIndex 3-1=2, and copyOf(1) gives [5]; otherwise only the last id is dropped.
     */
    fun up(targetLevel: Level? = null) {
        val lastIndex = if (targetLevel != null) {
            selectedPath.size - when (targetLevel) {
                Level.ROOM, Level.CATEGORY, Level.SUBCATEGORY -> targetLevel.depth
                Level.SELECTED_SUBCATEGORY -> selectedPath.size - 1
            }
        } else 1
        selectedPath = selectedPath.copyOf(selectedPath.size - lastIndex)
    }

    fun down(vararg subcategoryIds: Long) {
        selectedPath += subcategoryIds
    }

    /**
     * Three or more ids all map to SELECTED_SUBCATEGORY.
     */
    @get:Bindable
    val currentLevel: Level
        get() = when (selectedPath.size) {
            0 -> Level.ROOM
            1 -> Level.CATEGORY
            2 -> Level.SUBCATEGORY
            else -> Level.SELECTED_SUBCATEGORY
        }

    fun reset() {
        selectedPath = longArrayOf()
        lobbySettingsInitialized = false
    }

    @get:Bindable
    var lobbySettingsInitialized: Boolean by notifyProperties(false, BR.lobbySettingsInitialized)

    var brandingContext: BrandingContext = BrandingContext.DEFAULT

    enum class SortCriteria {
        None, Limits, DealerName, TableName, FreeSeats
    }

    /**
     * How the table list is sorted and filtered (the filters panel). A change notifies
     * filterSettings and goes out on filterSettingsStream.
     */
    inner class FilterSettings {
        var sortCriteria: SortCriteria by changing(SortCriteria.None)
        var reverseOrder: Boolean by changing(false)
        var filterFullTables: Boolean by changing(false)

        /**
         * Each change notifies filterSettings and emits this same FilterSettings object, not a
         * copy.
         */
        private fun <T> changing(initialValue: T) = simpleObservable(initialValue) {
            notifyPropertyChanged(BR.filterSettings)
            filterSettingsStream.onNext(this)
        }
    }

    @get:Bindable
    val filterSettings = FilterSettings()

    /** Holds the settings from the start, so the table list shows before the first change. */
    val filterSettingsStream: BehaviorSubject<FilterSettings> = BehaviorSubject.createDefault(filterSettings)
}
