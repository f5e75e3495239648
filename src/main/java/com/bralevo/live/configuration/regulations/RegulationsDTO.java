package com.bralevo.live.configuration.regulations;

/**
 * The "regulations" object of the server's native_app_config, read by Gson.
 */
public class RegulationsDTO {
}
