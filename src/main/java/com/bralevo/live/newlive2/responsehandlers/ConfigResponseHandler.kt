/*
 * Handles a client configuration response. It passes the server's additional options map to the
 * common API, then, if the response has a video analyzer config, sets the app's video statistics
 * URL and update period from it. The request argument is not read.
 */
package com.bralevo.live.newlive2.responsehandlers

import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.proto.config.ClientConfigRequest
import com.bralevo.live.proto.config.ClientConfigResponse
import com.bralevo.live.utils.U

class ConfigResponseHandler(apiFactory: APIFactory) : AbstractResponseHandler(apiFactory) {

    fun onClientConfiguration(response: ClientConfigResponse, request: ClientConfigRequest) {
        val additionalOptionsJSON: Map<String, String> = response.config.additionalOptions
        apiFactory.getCommonAPI().onServerConfigurationReceived(additionalOptionsJSON)

        // Safe-call chain: if the config, the video config or the analyzer config is absent, the
        // statistics settings are left as they were.
        val videoAnalyzeConfig = response.config?.videoConfig?.analyzerConfig

        if (videoAnalyzeConfig != null) {
            // A missing update period becomes 0 before the call.
            U.app().setVideoStatisticsUrl(videoAnalyzeConfig.url ?: "", videoAnalyzeConfig.updatePeriod?.toInt() ?: 0, true)
        }
    }
}
