/*
 * Shows a dialog as a panel on the left edge of the screen. The panel spans the full height and
 * most of the width, dims what is behind it, and slides in with the DialogSlideIn animation.
 * Subclasses override initView to fill in their content, and the base version only wires up
 * dismissal.
 */
package com.bralevo.live.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bralevo.live.R
import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.utils.Utils
import kotlin.math.roundToInt

open class SlidingDialogFragment: LiveDialogFragment() {

    override fun initDialog(dialog: Dialog) {
        super.initDialog(dialog)

        retainInstance = true
        isCancelable = true

        val percentFullHeight = WindowManager.LayoutParams.MATCH_PARENT

		// Width is a share of the real screen width. On a 1080 px portrait screen, 1080 × 0.86 =
		// 928.8, which rounds to 929 px; landscape uses 0.92 instead.
		var widthFactor = 0.86f
        if(!UIConfigUtils.isPortrait()) widthFactor = 0.92f
        val percentWidth = (Utils.getRealScreenSize(activity).x * widthFactor).roundToInt()
        dialog.window!!.setLayout(percentWidth, percentFullHeight)

        dialog.window!!.attributes.gravity = Gravity.LEFT
		dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
		dialog.window!!.setDimAmount(0.80f)  // Dim level. 0.0 - no dim, 1.0 - completely opaque
		dialog.window!!.setWindowAnimations(R.style.DialogSlideIn)
		dialog.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches that no child view handles.
        view.isClickable = true
        initView(view)
    }

    protected open fun initView(view: View) {
        initDismiss(view)
    }

    companion object {
        @JvmStatic
        val TAG: String = SlidingDialogFragment::class.java.simpleName
    }

}
