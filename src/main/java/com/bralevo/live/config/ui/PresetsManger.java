/*
 * Keeps a static table of test credentials by key and a fixed list of server presets. Each preset
 * turns a flat key/value argument list into an ordered, read-only map. It finds its credentials by
 * looking up credentialsKey in the table each time getCredentials is called.
 */
package com.bralevo.live.config.ui;

import com.bralevo.live.config.CredentialsProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server presets the config tools offer: option values by key, and the key of the test
 * credentials that go with them. Both point at this machine's servers.
 */
public final class PresetsManger {

    /**
     * A HashMap filled once in the static block; it is package-visible and mutable.
     */
    static final Map<String, CredentialsProvider> credentialsMap = new HashMap<>();

    static {
        credentialsMap.put("local_alice", new CredentialsProvider("alice", "alice123"));
        credentialsMap.put("local_bob", new CredentialsProvider("bob", "bob456"));
    }

    /**
     * Arrays.asList gives a fixed-size list; the order here is the order the presets dialog shows.
     */
    static final List<Preset> presets = Arrays.asList(
            new Preset("Local Live1 + Live2", "local_alice", "serverIp", "127.0.0.1", "serverPort", "47001",
                    "enableSSL", "false", "newLiveServerIp", "127.0.0.1", "newLivePort", "47002"));

    private PresetsManger() {
    }

    public static class Preset {
        public final String name;
        /** Option key to its value as text. */
        public final Map<String, String> config;
        public final String credentialsKey;

        Preset(String name, String credentialsKey, String... keysAndValues) {
            this.name = name;
            this.credentialsKey = credentialsKey;
            // LinkedHashMap keeps the argument order, so config.toString lists options in the
            // order they were passed.
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                values.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            this.config = Collections.unmodifiableMap(values);
        }

        public CredentialsProvider[] getCredentials() {
            CredentialsProvider credentials = credentialsMap.get(credentialsKey);
            // An unknown key gives an empty array rather than null, so callers can loop over the
            // result without checking.
            return credentials != null ? new CredentialsProvider[]{credentials} : new CredentialsProvider[0];
        }
    }
}
