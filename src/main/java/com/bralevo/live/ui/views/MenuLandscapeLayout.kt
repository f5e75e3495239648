package com.bralevo.live.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The menu items' holder of the top menu (menu_wrapper_top), in a row.
 */
class MenuLandscapeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
