/*
 * Lazily loads two lobby label texts from string resources, caching each after first read.
 */
package com.bralevo.live.lobby

import com.bralevo.live.CommonApplication
import com.bralevo.live.R

/**
 * First read of either label needs CommonApplication.instance already set.
 */
val betBehindText: CharSequence by lazy { CommonApplication.instance.getText(R.string.bet_behind) }

val tableFullText: CharSequence by lazy { CommonApplication.instance.getText(R.string.table_full) }
