package com.bralevo.live.installer;

import com.bralevo.live.utils.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the comma-joined domain list that ServerConfig saves (pref domainList).
 */
public class InstallerDataParser {

    /**
     * None for null or an empty list; blank entries are skipped.
     */
    public static Option<List<String>> parseDomainsString(String domains) {
        List<String> out = new ArrayList<>();
        if (domains != null) {
            for (String domain : domains.split(",")) {
                if (!domain.trim().isEmpty()) {
                    out.add(domain.trim());
                }
            }
        }
        return out.isEmpty() ? Option.none() : new Option<>(out);
    }
}
