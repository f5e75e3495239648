/*
 * Sets up a test screen for two custom views: a range bar whose current range is written into two
 * text fields, and a view backed by a BubbleDrawable. Text typed into the bars field asks the
 * bubble view for a new layout. The range listener and the text watcher are the screen's only
 * behaviour once the layout is set.
 */
package com.bralevo.live.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bralevo.live.R
import com.bralevo.live.ui.BubbleDrawable
import com.bralevo.live.ui.RangeBarView
import com.bralevo.live.utils.Utils
import com.bralevo.live.utils.dp
import com.bralevo.live.utils.f
import kotlin.ranges.IntRange

class LabActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.lab_activity)

        (findViewById(R.id.range_bar) as RangeBarView).setListener(object : RangeBarView.Listener {
            // Both bounds turn grey while the range is still changing and black once isFinal
            // reports the settled value.
            override fun onRangeChanged(r: IntRange, isFinal: Boolean) {
                (findViewById(R.id.min_limit) as TextView).text = r.first.toString()
                (findViewById(R.id.max_limit) as TextView).text = r.last.toString()
                (findViewById(R.id.min_limit) as TextView).setTextColor(if (isFinal) Color.BLACK else Color.GRAY)
                (findViewById(R.id.max_limit) as TextView).setTextColor(if (isFinal) Color.BLACK else Color.GRAY)
            }
        })

        // The pointer offset and size and the stroke are set once, when the drawable is created.
        findViewById<View>(R.id.bubble).setBackgroundDrawable(BubbleDrawable().apply {
            offset = 30.dp.f
            pointerWidth = 20.dp.f
            pointerHeight = 20.dp.f
            strokeWidth = 5.dp.f
            strokeColor = Color.BLACK
        })
        (findViewById(R.id.bars) as EditText).addTextChangedListener(object : Utils.TextWatcherStub() {
            override fun afterTextChanged(s: Editable) {
                // Empty text causes no layout pass; any other change asks the bubble view to lay
                // out again, though the typed value itself is not read here.
                if (s.length > 0) findViewById<View>(R.id.bubble).requestLayout()
            }
        })
    }
}
