package com.bralevo.live.config;

import java.util.List;

/**
 * Where the options changed on the config screen and the chosen preset's credentials are kept.
 */
public interface ConfigPrefsInterface {
    /** Puts the saved option values into the config, each as the option's type. */
    void read(Parser parser, Parser.PreParsingConfig config, List<ConfigOptionHolder> metadata);

    /** The credentials of the preset last chosen, or null. */
    CredentialsProvider getSavedCredentials();
}
