package com.bralevo.live.multidomain.protocol;

/**
 * Asks the frontend for the casino's root domains.
 */
public class RootDomainsRequest extends Message {
    public final String casinoName;

    public RootDomainsRequest(String casinoName) {
        this.casinoName = casinoName;
    }
}
