/*
 * Requests a temporary token by carrying a header, an int32 system id under tag 11 and a service
 * type string under tag 12. The constructor and the Builder store fields exactly as passed, so any
 * left unset stay null. equals and hashCode compare and fold all three fields in declaration
 * order.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Asks for a temporary token for a system and service type.
 */
public final class GetTemporaryTokenRequest extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Schema defaults only; nothing here substitutes them for null fields, so a reader must fall
     * back to these constants itself.
     */
    public static final Integer DEFAULT_SYSTEMID = 0;
    public static final String DEFAULT_SERVICETYPE = "";

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * A boxed Integer, so an absent id (null) stays distinct from an explicit 0.
     */
    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer systemId;
    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String serviceType;

    public GetTemporaryTokenRequest(MessageHeader header, Integer systemId, String serviceType) {
        this.header = header;
        this.systemId = systemId;
        this.serviceType = serviceType;
    }

    private GetTemporaryTokenRequest(Builder builder) {
        this(builder.header, builder.systemId, builder.serviceType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetTemporaryTokenRequest)) {
            return false;
        }
        GetTemporaryTokenRequest that = (GetTemporaryTokenRequest) other;
        return equals(header, that.header)
                && equals(systemId, that.systemId)
                && equals(serviceType, that.serviceType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // Integer.hashCode is the int value itself, so a null header, a systemId of 5 and a
            // null serviceType give (0*37+5)*37+0 = 185.
            result = result * 37 + (systemId != null ? systemId.hashCode() : 0);
            result = result * 37 + (serviceType != null ? serviceType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetTemporaryTokenRequest> {
        public MessageHeader header;
        public Integer systemId;
        public String serviceType;

        public Builder() {
        }

        /**
         * super(message) runs first as Java requires; fields are copied from the message only when
         * it is non-null.
         */
        public Builder(GetTemporaryTokenRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.systemId = message.systemId;
                this.serviceType = message.serviceType;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder systemId(Integer systemId) {
            this.systemId = systemId;
            return this;
        }

        public Builder serviceType(String serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        @Override
        public GetTemporaryTokenRequest build() {
            return new GetTemporaryTokenRequest(this);
        }
    }
}
