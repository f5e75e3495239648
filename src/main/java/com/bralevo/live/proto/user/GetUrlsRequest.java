/*
 * Requests URL templates by carrying a header and a repeated string list of URL types under tag
 * 11. The Builder passes the list through checkForNulls before build, and the constructor passes
 * it through immutableCopyOf. equals and hashCode treat the header and the list as the only state.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;

/**
 * Asks for URL templates by type (Urls.umsKey).
 */
public final class GetUrlsRequest extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Schema default for urlTypeList; no code in this class reads it.
     */
    public static final List<String> DEFAULT_URLTYPELIST = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> urlTypeList;

    public GetUrlsRequest(MessageHeader header, List<String> urlTypeList) {
        this.header = header;
        this.urlTypeList = immutableCopyOf(urlTypeList);
    }

    private GetUrlsRequest(Builder builder) {
        this(builder.header, builder.urlTypeList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUrlsRequest)) {
            return false;
        }
        GetUrlsRequest that = (GetUrlsRequest) other;
        return equals(header, that.header)
                && equals(urlTypeList, that.urlTypeList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null list contributes 1, the same as an empty list's hashCode; with a header hash
            // of 2 that gives 2*37+1 = 75.
            result = result * 37 + (urlTypeList != null ? urlTypeList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUrlsRequest> {
        public MessageHeader header;
        public List<String> urlTypeList;

        public Builder() {
        }

        /**
         * A null message leaves header and urlTypeList null; otherwise the list goes through
         * copyOf before any further setter calls.
         */
        public Builder(GetUrlsRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.urlTypeList = copyOf(message.urlTypeList);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder urlTypeList(List<String> urlTypeList) {
            // Each call replaces the whole list rather than appending to it.
            this.urlTypeList = checkForNulls(urlTypeList);
            return this;
        }

        @Override
        public GetUrlsRequest build() {
            return new GetUrlsRequest(this);
        }
    }
}
