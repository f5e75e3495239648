package com.bralevo.live.utils

/**
 * A value that a callback may replace.
 */
class ValueHolder<T>(var value: T)
