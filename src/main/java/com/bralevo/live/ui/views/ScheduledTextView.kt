/*
 * Keeps the view's text in step with a DataSource once a second while the view is attached. One
 * Runnable, tick, reads the source, sets the text and reposts itself a second later. Attaching
 * starts the chain, detaching removes the pending tick, and a new source restarts it at once if
 * the view is attached.
 */
package com.bralevo.live.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that its data source renews every second while the view is attached (a scheduled
 * table's countdown).
 */
class ScheduledTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    interface DataSource {
        fun getData(): CharSequence
    }

    private var dataSource: DataSource? = null

    private val tick = object : Runnable {
        override fun run() {
            // With a null source nothing is reposted, so the chain stops until a source is set or
            // the view is attached again.
            dataSource?.let {
                text = it.getData()
                postDelayed(this, 1000)
            }
        }
    }

    fun setDataSource(dataSource: DataSource?) {
        this.dataSource = dataSource
        // The pending tick is dropped first, so the old chain does not run alongside the one
        // started below.
        removeCallbacks(tick)
        if (isAttachedToWindow) tick.run()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tick.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
