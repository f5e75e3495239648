/*
 * Checked exception that carries which configuration entity failed and the load result that
 * explains it. Its message is the two joined as "entity: reason", using their toString forms.
 */
package com.bralevo.live.configuration;

import com.bralevo.live.ConfigurationManager.ConfigLoadResult;
import com.bralevo.live.ConfigurationManager.ConfigurationEntity;

/**
 * A configuration part (entity) that failed to load, and why (reason).
 */
public class InitializationException extends Exception {
    private final ConfigurationEntity entity;
    private final ConfigLoadResult reason;

    public InitializationException(ConfigurationEntity entity, ConfigLoadResult reason) {
        super(entity + ": " + reason);
        this.entity = entity;
        this.reason = reason;
    }

    public ConfigurationEntity getEntity() {
        return entity;
    }

    public ConfigLoadResult getReason() {
        return reason;
    }
}
