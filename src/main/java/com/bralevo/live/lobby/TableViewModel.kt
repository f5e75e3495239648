package com.bralevo.live.lobby

/**
 * 0xFF000000 selects the alpha byte; its inverse 0x00FFFFFF keeps the RGB bits.
 */
const val TINT_TRANSPARENCY: Int = 0xFF shl 24
const val MASK_TRANSPARENCY: Int = TINT_TRANSPARENCY.inv()
