package com.bralevo.live.configuration.regulations

import com.bralevo.live.configuration.InitializationException

/**
 * Regulation content from the server's native_app_config; EMPTY when the server sends none.
 */
class RegulationContentConfig private constructor(private val dto: RegulationsDTO?) {
    companion object {
        @JvmStatic
        val EMPTY = RegulationContentConfig(null)

        @JvmStatic
        @Throws(InitializationException::class)
        fun init(dto: RegulationsDTO): RegulationContentConfig = RegulationContentConfig(dto)
    }
}
