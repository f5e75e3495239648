package com.bralevo.live.lobby

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.bralevo.live.ui.views.ScheduledTextView
import com.bralevo.live.utils.U
import java.util.concurrent.TimeUnit

/**
 * The countdown of a scheduled (private) table to its opening time (server time, ms), in the
 * colour given: "hh:mm:ss" while it lies ahead, "00:00:00" from then on.
 */
class ScheduledTableDataSource(private val openingTime: Long, private val color: Int) : ScheduledTextView.DataSource {

    override fun getData(): CharSequence {
        val left = Math.max(0, openingTime - U.app().apiFactory!!.newLiveApi.getServerTime(System.currentTimeMillis()))
        val text = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(left),
                TimeUnit.MILLISECONDS.toMinutes(left) % 60, TimeUnit.MILLISECONDS.toSeconds(left) % 60)
        return SpannableString(text).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
