/*
 * Lets native listeners register and unregister for callbacks on JavaScript messages.
 */
package com.example.xwalkmodule.webViewImplementations

interface IJsMsgReciever {
    fun addOnJsMsgCallback(jsMsgCallbacks: IJsMsgCallbacks)

    fun removeOnJsMsgCallback(jsMsgCallbacks: IJsMsgCallbacks)
}
