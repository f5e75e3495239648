package com.bralevo.live.newlive2.responsehandlers

import com.bralevo.live.api.impl.APIFactory

/**
 * Base of the Live2 handlers that ProtocolDispatcher calls.
 */
abstract class AbstractResponseHandler(val apiFactory: APIFactory) {

    fun showError(text: String) {
        apiFactory.commonAPI.showError(text)
    }

    fun shutdown() {
        apiFactory.newLiveApi.shutdown()
    }
}
