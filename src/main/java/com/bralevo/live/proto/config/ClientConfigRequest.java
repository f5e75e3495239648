/*
 * Defines the request a client sends to ask for its configuration: a message header plus client
 * type, casino name, configuration key, device family and preview flag. Callers fill a Builder
 * through its chained setters or public fields and call build. Build passes every field to the
 * public constructor and then copies the builder's unknown fields onto the message. The message is
 * immutable; equals and hashCode cover all six fields, and the hash is cached after the first
 * call.
 */
package com.bralevo.live.proto.config;

import com.bralevo.live.proto.common.Client;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.DeviceFamily;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Asks the Live2 server for the client configuration.
 */
public final class ClientConfigRequest extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The constructor never applies these defaults, so a field left unset stays null and a reader
     * must substitute the default itself.
     */
    public static final Client DEFAULT_CLIENT = Client.CLIENT_ANDROID;
    public static final String DEFAULT_CASINONAME = "";
    public static final String DEFAULT_CONFIGURATIONKEY = "";
    public static final DeviceFamily DEFAULT_DEVICE = DeviceFamily.SMARTPHONE;
    public static final Boolean DEFAULT_PREVIEW = false;

    /**
     * The header is tag 1 and the payload fields use tags 11 to 15; tags 2 to 10 are not declared
     * here.
     */
    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11, type = Datatype.ENUM)
    public final Client client;
    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String casinoName;
    @ProtoField(tag = 13, type = Datatype.STRING)
    public final String configurationKey;
    @ProtoField(tag = 14, type = Datatype.ENUM)
    public final DeviceFamily device;
    @ProtoField(tag = 15, type = Datatype.BOOL)
    public final Boolean preview;

    /**
     * Stores each argument as given, nulls included, with no checks.
     */
    public ClientConfigRequest(MessageHeader header, Client client, String casinoName, String configurationKey, DeviceFamily device, Boolean preview) {
        this.header = header;
        this.client = client;
        this.casinoName = casinoName;
        this.configurationKey = configurationKey;
        this.device = device;
        this.preview = preview;
    }

    private ClientConfigRequest(Builder builder) {
        this(builder.header, builder.client, builder.casinoName, builder.configurationKey, builder.device, builder.preview);
        // Runs after the fields are assigned so the builder's unknown fields are carried onto the
        // built message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientConfigRequest)) {
            return false;
        }
        ClientConfigRequest that = (ClientConfigRequest) other;
        // Each pair is compared null-safely: two nulls match, but a null and a value do not.
        return equals(header, that.header)
                && equals(client, that.client)
                && equals(casinoName, that.casinoName)
                && equals(configurationKey, that.configurationKey)
                && equals(device, that.device)
                && equals(preview, that.preview);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is the cache and 0 means not yet computed, so a message
        // whose real hash is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // Example: with only preview set to false, every step stays 0 until the last, which
            // adds Boolean.FALSE.hashCode() 1237, giving 1237.
            result = result * 37 + (client != null ? client.hashCode() : 0);
            result = result * 37 + (casinoName != null ? casinoName.hashCode() : 0);
            result = result * 37 + (configurationKey != null ? configurationKey.hashCode() : 0);
            result = result * 37 + (device != null ? device.hashCode() : 0);
            result = result * 37 + (preview != null ? preview.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ClientConfigRequest> {
        public MessageHeader header;
        public Client client;
        public String casinoName;
        public String configurationKey;
        public DeviceFamily device;
        public Boolean preview;

        public Builder() {
        }

        /**
         * Copies every field and, through super, the message's unknown fields, so building an
         * unchanged builder gives an equal message; a null message leaves an empty builder.
         */
        public Builder(ClientConfigRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.client = message.client;
                this.casinoName = message.casinoName;
                this.configurationKey = message.configurationKey;
                this.device = message.device;
                this.preview = message.preview;
            }
        }

        /**
         * Each setter returns the builder for chaining and does no validation.
         */
        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder client(Client client) {
            this.client = client;
            return this;
        }

        public Builder casinoName(String casinoName) {
            this.casinoName = casinoName;
            return this;
        }

        public Builder configurationKey(String configurationKey) {
            this.configurationKey = configurationKey;
            return this;
        }

        public Builder device(DeviceFamily device) {
            this.device = device;
            return this;
        }

        public Builder preview(Boolean preview) {
            this.preview = preview;
            return this;
        }

        @Override
        public ClientConfigRequest build() {
            return new ClientConfigRequest(this);
        }
    }
}
