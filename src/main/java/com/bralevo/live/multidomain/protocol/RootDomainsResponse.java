package com.bralevo.live.multidomain.protocol;

import java.util.List;

/**
 * The casino's root domains, best first.
 */
public class RootDomainsResponse extends Message {
    public List<String> rootDomains;

    @Override
    public String toString() {
        return String.valueOf(rootDomains);
    }
}
