package com.bralevo.live.newlive2.responsehandlers

import com.bralevo.live.api.impl.APIFactory
import com.google.gson.Gson

/**
 * Base of the Live2 handlers that ProtocolDispatcher calls.
 */
abstract class AbstractResponseHandler(val apiFactory: APIFactory) {

    /** The log tag: the handler's class name. */
    val TAG: String = javaClass.simpleName

    /** Writes messages as JSON for the log. */
    val logGson = Gson()

    fun showError(text: String) {
        apiFactory.commonAPI.showError(text)
    }

    fun shutdown() {
        apiFactory.newLiveApi.shutdown()
    }
}
