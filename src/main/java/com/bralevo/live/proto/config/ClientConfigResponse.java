/*
 * Holds the server's client configuration as nested immutable messages: the response holds a
 * header and a Config, Config holds a key-value option list and a VideoConfig, and VideoConfig
 * holds an AnalyzerConfig with a URL and an update period. Each type is built through its own
 * Builder. Each build passes the builder's fields to the public constructor and then copies the
 * builder's unknown fields. Config alone derives extra state, turning its option list into a
 * read-only map when it is constructed. Every type caches its hash in the inherited hashCode field
 * using the same multiply-by-37 scheme.
 */
package com.bralevo.live.proto.config;

import com.bralevo.live.proto.common.KeyValue;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The client configuration the Live2 server holds for this casino and configuration key.
 */
public final class ClientConfigResponse extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11)
    public final Config config;

    /**
     * Stores both values as given; a null config stays null.
     */
    public ClientConfigResponse(MessageHeader header, Config config) {
        this.header = header;
        this.config = config;
    }

    private ClientConfigResponse(Builder builder) {
        this(builder.header, builder.config);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientConfigResponse)) {
            return false;
        }
        ClientConfigResponse that = (ClientConfigResponse) other;
        // Null-safe comparisons; equality of two configs is decided by Config, VideoConfig and
        // AnalyzerConfig in turn.
        return equals(header, that.header)
                && equals(config, that.config);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // Example: with a null header and a config whose hash is 10, the result is 0 * 37 + 10
            // = 10.
            result = result * 37 + (config != null ? config.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Wire 1 has no map fields: the options come as repeated KeyValue, and additionalOptions is
     * a map view of them, built here and not sent (it has no @ProtoField).
     */
    public static final class Config extends Message {
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty list that callers can use as the default for the repeated field.
         */
        public static final List<KeyValue> DEFAULT_ADDITIONALOPTIONSLIST = Collections.emptyList();

        @ProtoField(tag = 1, label = Label.REPEATED, messageType = KeyValue.class)
        public final List<KeyValue> additionalOptionsList;
        @ProtoField(tag = 2)
        public final VideoConfig videoConfig;
        /**
         * Derived in the constructor from additionalOptionsList; equals and hashCode ignore it,
         * since it is always computed from that list.
         */
        public final Map<String, String> additionalOptions;

        public Config(List<KeyValue> additionalOptionsList, VideoConfig videoConfig) {
            // Keeps an unmodifiable copy, so later changes to the caller's list or a builder's
            // list do not reach this message; the map below is built from this copy, not from the
            // argument.
            this.additionalOptionsList = immutableCopyOf(additionalOptionsList);
            this.videoConfig = videoConfig;
            Map<String, String> options = new LinkedHashMap<>();
            // LinkedHashMap keeps the order in which keys first appear, and a repeated key keeps
            // its last value. Example: options a=1, b=2, a=3 give the map {a=3, b=2}, while the
            // list still holds all three entries.
            for (KeyValue option : this.additionalOptionsList) {
                options.put(option.key, option.value);
            }
            // Wrapped read-only so the map cannot drift from the list it was built from.
            this.additionalOptions = Collections.unmodifiableMap(options);
        }

        private Config(Builder builder) {
            this(builder.additionalOptionsList, builder.videoConfig);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Config)) {
                return false;
            }
            Config that = (Config) other;
            // List equality goes element by element in order, so the same options in another order
            // are unequal even though their derived maps would match.
            return equals(additionalOptionsList, that.additionalOptionsList)
                    && equals(videoConfig, that.videoConfig);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // A null list counts as 1 here rather than the 0 used for null message fields.
                result = additionalOptionsList != null ? additionalOptionsList.hashCode() : 1;
                result = result * 37 + (videoConfig != null ? videoConfig.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Config> {
            public List<KeyValue> additionalOptionsList;
            public VideoConfig videoConfig;

            public Builder() {
            }

            public Builder(Config message) {
                super(message);
                if (message != null) {
                    // Takes a mutable copy so the builder can edit its list without touching the
                    // message's unmodifiable one; a null list stays null.
                    this.additionalOptionsList = copyOf(message.additionalOptionsList);
                    this.videoConfig = message.videoConfig;
                }
            }

            public Builder additionalOptionsList(List<KeyValue> additionalOptionsList) {
                // Throws NullPointerException if the list has a null element; assigning the public
                // field directly skips this check.
                this.additionalOptionsList = checkForNulls(additionalOptionsList);
                return this;
            }

            public Builder videoConfig(VideoConfig videoConfig) {
                this.videoConfig = videoConfig;
                return this;
            }

            @Override
            public Config build() {
                return new Config(this);
            }
        }
    }

    /**
     * Holds only the analyzer settings; a null analyzerConfig is kept as null.
     */
    public static final class VideoConfig extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1)
        public final AnalyzerConfig analyzerConfig;

        public VideoConfig(AnalyzerConfig analyzerConfig) {
            this.analyzerConfig = analyzerConfig;
        }

        private VideoConfig(Builder builder) {
            this(builder.analyzerConfig);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            // A one-line form of the same null-safe check the other types use.
            return other == this || other instanceof VideoConfig && equals(analyzerConfig, ((VideoConfig) other).analyzerConfig);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            // With one field the hash is simply analyzerConfig's hash, or 0 when it is null, and a
            // 0 result leaves the cache unset.
            return result != 0 ? result : (hashCode = (analyzerConfig != null ? analyzerConfig.hashCode() : 0));
        }

        public static final class Builder extends Message.Builder<VideoConfig> {
            public AnalyzerConfig analyzerConfig;

            public Builder() {
            }

            public Builder(VideoConfig message) {
                super(message);
                if (message != null) {
                    this.analyzerConfig = message.analyzerConfig;
                }
            }

            public Builder analyzerConfig(AnalyzerConfig analyzerConfig) {
                this.analyzerConfig = analyzerConfig;
                return this;
            }

            @Override
            public VideoConfig build() {
                return new VideoConfig(this);
            }
        }
    }

    /**
     * Where and how often (ms) the client reports video statistics.
     */
    public static final class AnalyzerConfig extends Message {
        private static final long serialVersionUID = 0L;
        /**
         * Neither default is applied by the constructor; an unset url or updatePeriod stays null.
         */
        public static final String DEFAULT_URL = "";
        public static final Long DEFAULT_UPDATEPERIOD = 0L;

        @ProtoField(tag = 1, type = Datatype.STRING)
        public final String url;
        @ProtoField(tag = 2, type = Datatype.INT64)
        public final Long updatePeriod;

        public AnalyzerConfig(String url, Long updatePeriod) {
            this.url = url;
            this.updatePeriod = updatePeriod;
        }

        private AnalyzerConfig(Builder builder) {
            this(builder.url, builder.updatePeriod);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof AnalyzerConfig)) {
                return false;
            }
            AnalyzerConfig that = (AnalyzerConfig) other;
            return equals(url, that.url)
                    && equals(updatePeriod, that.updatePeriod);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = url != null ? url.hashCode() : 0;
                // Example: a null url and an updatePeriod of 1000 give 0 * 37 + 1000 = 1000.
                result = result * 37 + (updatePeriod != null ? updatePeriod.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<AnalyzerConfig> {
            public String url;
            public Long updatePeriod;

            public Builder() {
            }

            public Builder(AnalyzerConfig message) {
                super(message);
                if (message != null) {
                    this.url = message.url;
                    this.updatePeriod = message.updatePeriod;
                }
            }

            public Builder url(String url) {
                this.url = url;
                return this;
            }

            public Builder updatePeriod(Long updatePeriod) {
                this.updatePeriod = updatePeriod;
                return this;
            }

            @Override
            public AnalyzerConfig build() {
                return new AnalyzerConfig(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<ClientConfigResponse> {
        public MessageHeader header;
        public Config config;

        public Builder() {
        }

        /**
         * Copies the header and the same Config instance, which cannot change once built.
         */
        public Builder(ClientConfigResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.config = message.config;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder config(Config config) {
            this.config = config;
            return this;
        }

        @Override
        public ClientConfigResponse build() {
            return new ClientConfigResponse(this);
        }
    }
}
