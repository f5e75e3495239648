/*
 * Carries a response header and an ordered list of Url entries as Wire protobuf messages. Each Url
 * pairs a REQUIRED urlType string with an optional url string. Both classes can be made through
 * their public constructors or through nested Builders. Each build passes the builder to a private
 * constructor, which forwards the fields to the public one and then calls setBuilder. Once
 * constructed, messages do not change and cache their hash in the inherited hashCode field.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;

/**
 * URL templates, one per requested type.
 */
public final class GetUrlsResponse extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The constructors shown do not apply this constant themselves; it only names the default for
     * tag 11.
     */
    public static final List<Url> DEFAULT_URLSLIST = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * Tag 11 is repeated, and each element is encoded as a nested Url message.
     */
    @ProtoField(tag = 11, label = Label.REPEATED, messageType = Url.class)
    public final List<Url> urlsList;

    public GetUrlsResponse(MessageHeader header, List<Url> urlsList) {
        this.header = header;
        this.urlsList = immutableCopyOf(urlsList);
    }

    private GetUrlsResponse(Builder builder) {
        this(builder.header, builder.urlsList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUrlsResponse)) {
            return false;
        }
        GetUrlsResponse that = (GetUrlsResponse) other;
        // Two responses are equal only when both header and list compare equal through the base
        // class's two-argument equals; List equality is ordered, so the same Urls in another order
        // do not match.
        return equals(header, that.header)
                && equals(urlsList, that.urlsList);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field holds 0 until the hash is first computed, so a message
        // whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null list contributes 1 rather than 0, so a response with a null header and a null
            // list hashes to 0 * 37 + 1 = 1.
            result = result * 37 + (urlsList != null ? urlsList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * One entry of the response; its urlType is marked REQUIRED, and only the Builder path checks
     * it.
     */
    public static final class Url extends Message {
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_URLTYPE = "";
        public static final String DEFAULT_URL = "";

        @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
        public final String urlType;
        @ProtoField(tag = 2, type = Datatype.STRING)
        public final String url;

        public Url(String urlType, String url) {
            this.urlType = urlType;
            this.url = url;
        }

        private Url(Builder builder) {
            this(builder.urlType, builder.url);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Url)) {
                return false;
            }
            Url that = (Url) other;
            return equals(urlType, that.urlType)
                    && equals(url, that.url);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Example: urlType "a" (hash 97) with a null url gives 97 * 37 + 0 = 3589.
                result = urlType != null ? urlType.hashCode() : 0;
                result = result * 37 + (url != null ? url.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Url> {
            public String urlType;
            public String url;

            public Builder() {
            }

            /**
             * Seeding from an existing Url lets a caller change one field and build again; a null
             * message leaves both fields null.
             */
            public Builder(Url message) {
                super(message);
                if (message != null) {
                    this.urlType = message.urlType;
                    this.url = message.url;
                }
            }

            public Builder urlType(String urlType) {
                this.urlType = urlType;
                return this;
            }

            public Builder url(String url) {
                this.url = url;
                return this;
            }

            @Override
            public Url build() {
                // checkRequiredFields runs before construction, so this path enforces the REQUIRED
                // urlType; the public constructor does not call it.
                checkRequiredFields();
                return new Url(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<GetUrlsResponse> {
        public MessageHeader header;
        public List<Url> urlsList;

        public Builder() {
        }

        public Builder(GetUrlsResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                // The list goes through copyOf, while header is shared by reference.
                this.urlsList = copyOf(message.urlsList);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder urlsList(List<Url> urlsList) {
            // The list passes through checkForNulls when set through this method; assigning the
            // public urlsList field directly skips that call.
            this.urlsList = checkForNulls(urlsList);
            return this;
        }

        @Override
        public GetUrlsResponse build() {
            // There is no checkRequiredFields call here because neither top-level field is
            // REQUIRED.
            return new GetUrlsResponse(this);
        }
    }
}
