package com.bralevo.live.multidomain.protocol;

/**
 * A frontend message envelope with its message; data stays null for a qualifier that
 * FrontendQualifierResolver does not know.
 */
public class FrontendMessageWrapper extends DumbFrontendMessageWrapper {
    public Message data;

    private FrontendMessageWrapper() {
    }

    public FrontendMessageWrapper(DumbFrontendMessageWrapper envelope) {
        qualifier = envelope.qualifier;
    }

    public FrontendMessageWrapper(Message message) {
        qualifier = FrontendQualifierResolver.qualifierOf(message.getClass());
        data = message;
    }

    @Override
    public String toString() {
        return qualifier + " " + data;
    }
}
