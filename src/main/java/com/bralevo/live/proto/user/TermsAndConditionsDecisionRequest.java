/*
 * Defines a protobuf request with a header, a boolean decision under tag 11 and a version string
 * under tag 12. Either the three-argument constructor or a Builder fills the final fields, and
 * equals and hashCode cover all three.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The player's answer to the terms and conditions of the given version.
 */
public final class TermsAndConditionsDecisionRequest extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Fallbacks for unset fields; applying them turns a null accepted into false.
     */
    public static final Boolean DEFAULT_ACCEPTED = false;
    public static final String DEFAULT_VERSION = "";

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11, type = Datatype.BOOL)
    public final Boolean accepted;
    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String version;

    /**
     * Stores the values as passed; a null accepted stays null here and is not replaced by
     * DEFAULT_ACCEPTED.
     */
    public TermsAndConditionsDecisionRequest(MessageHeader header, Boolean accepted, String version) {
        this.header = header;
        this.accepted = accepted;
        this.version = version;
    }

    private TermsAndConditionsDecisionRequest(Builder builder) {
        this(builder.header, builder.accepted, builder.version);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TermsAndConditionsDecisionRequest)) {
            return false;
        }
        TermsAndConditionsDecisionRequest that = (TermsAndConditionsDecisionRequest) other;
        return equals(header, that.header)
                && equals(accepted, that.accepted)
                && equals(version, that.version);
    }

    @Override
    public int hashCode() {
        // Cached like the other messages; a null header, accepted TRUE and a null version give (0
        // * 37 + 1231) * 37 + 0 = 45547.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (accepted != null ? accepted.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TermsAndConditionsDecisionRequest> {
        public MessageHeader header;
        public Boolean accepted;
        public String version;

        public Builder() {
        }

        /**
         * A null message leaves the builder empty; otherwise all three fields are taken from it as
         * they are.
         */
        public Builder(TermsAndConditionsDecisionRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.accepted = message.accepted;
                this.version = message.version;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * Accepts null, which clears a decision copied in by the copy constructor.
         */
        public Builder accepted(Boolean accepted) {
            this.accepted = accepted;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        @Override
        public TermsAndConditionsDecisionRequest build() {
            return new TermsAndConditionsDecisionRequest(this);
        }
    }
}
