package com.bralevo.live.utils

import android.view.View
import android.view.ViewGroup

// Useful Kotlin-specific extensions
val ViewGroup.views: Sequence<View>
    get() = (0 until childCount).map { getChildAt(it) }.asSequence()
