package com.bralevo.live.api.impl

/**
 * Outcome of an API request.
 */
sealed class Result<out T>

class Success<out T>(val value: T) : Result<T>()

/**
 * errorMessage is resolved only when the text is needed.
 */
open class Error(val errorMessage: () -> CharSequence) : Result<Nothing>()
