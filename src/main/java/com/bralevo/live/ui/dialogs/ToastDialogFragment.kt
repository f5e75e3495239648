/*
 * Shows a view as a small floating dialog sized to the view's own measured size. The dialog is
 * centred on an anchor point, or on the screen centre when there is no anchor. getInstance must
 * supply the ViewInfo before onCreateDialog runs, and the dialog dismisses itself on any
 * configuration change.
 */
package com.bralevo.live.ui.dialogs

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.bralevo.live.utils.Utils
import com.bralevo.live.utils.bounds
import kotlin.ranges.IntRange

class ToastDialogFragment : LiveDialogFragment() {
    var n: CharSequence = ""

    private lateinit var viewInfo: ViewInfo

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(viewInfo.view)

        // UNSPECIFIED specs let the view report its natural size, which then becomes the window
        // size.
        viewInfo.view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val width = viewInfo.view.measuredWidth
        val height = viewInfo.view.measuredHeight

        val screenSize = Utils.getRealScreenSize(context)
        val screenWidth = screenSize.x
        val screenHeight = screenSize.y

        val anchor = viewInfo.anchor ?: Point(screenWidth / 2, screenHeight / 2)

        dialog.window!!.setLayout(
            width,
            height
        )
        dialog.window!!.attributes.apply {
            gravity = Gravity.LEFT or Gravity.TOP
            // The infix call binds more loosely than the arithmetic, so the centred offset is
            // computed first. For example, a 300 px wide view on a 1080 px screen with no anchor
            // gives 540 - 150 = 390, which is then passed with the range 0 to 780.
            x = anchor.x - width / 2 bounds IntRange(0, screenWidth - width)
            y = anchor.y - height / 2 bounds IntRange(0, screenHeight - height)
        }

        return dialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    class ViewInfo(
        val view: View,
        val anchor: Point?
    )

    companion object {

        @JvmStatic
        fun getInstance(viewInfo: ViewInfo) = ToastDialogFragment().also {
            it.viewInfo = viewInfo
        }
    }
}
