package com.bralevo.live.multidomain.protocol;

import java.util.HashMap;
import java.util.Map;

/**
 * The message class of each frontend qualifier.
 */
public final class FrontendQualifierResolver {
    private static final Map<String, Class<? extends Message>> CLASSES = new HashMap<>();

    static {
        CLASSES.put("GetRootDomains", RootDomainsRequest.class);
        CLASSES.put("RootDomains", RootDomainsResponse.class);
        CLASSES.put("Error", FrontendError.class);
    }

    private FrontendQualifierResolver() {
    }

    /** The message class of the qualifier, or null for one this client does not know. */
    public static Class<? extends Message> resolve(String qualifier) {
        return qualifier == null ? null : CLASSES.get(qualifier);
    }

    public static String qualifierOf(Class<? extends Message> type) {
        for (Map.Entry<String, Class<? extends Message>> e : CLASSES.entrySet()) {
            if (e.getValue() == type) {
                return e.getKey();
            }
        }
        throw new IllegalArgumentException("no qualifier for " + type);
    }
}
