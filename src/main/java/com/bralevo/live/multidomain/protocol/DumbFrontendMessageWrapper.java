package com.bralevo.live.multidomain.protocol;

/**
 * The envelope of a frontend message, read for its qualifier alone: one JSON object per line,
 * {"qualifier":q,"data":{...}}, whose data is the message the qualifier names
 * (FrontendQualifierResolver).
 */
public class DumbFrontendMessageWrapper {
    public String qualifier;

    @Override
    public String toString() {
        return qualifier;
    }
}
