package com.bralevo.live.newlive2.responsehandlers

import android.content.res.Resources

/**
 * Texts of Live2 error types. An error enum constant LoginResponse.ErrorType.AUTH
 * reads the string resource "live2_error_loginresponse_auth"; an unknown one gives
 * null.
 */
class Live2ErrorHelper(private val resources: Resources) {

    fun getMessage(tag: Any, errorCode: Int): String? {
        val key = if (tag is Enum<*>) {
            val owner = tag.declaringJavaClass.enclosingClass ?: tag.declaringJavaClass
            "live2_error_${owner.simpleName.lowercase()}_${tag.name.lowercase()}"
        } else {
            "live2_error_${tag.javaClass.simpleName.lowercase()}_$errorCode"
        }
        val id = resources.getIdentifier(key, "string", "com.bralevo.live")
        return if (id != 0) resources.getString(id) else null
    }
}
