/*
 * Models a batch of named numeric measurements as Wire protobuf messages. The outer message holds
 * a repeated list of Statistic entries under tag 11. Each Statistic holds a topic, a name, a
 * double value and a repeated list of KeyValue metadata. Both types are built through nested
 * Builders whose build() hands the fields to a private constructor that stores each list through
 * immutableCopyOf. Only Statistic.build enforces required fields; the outer build checks nothing.
 * equals and hashCode on both types cover every field and cache the hash in the inherited hashCode
 * field.
 */
package com.bralevo.live.proto.client.stats;

import com.bralevo.live.proto.common.KeyValue;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BatchStatistics extends Message {
    private static final long serialVersionUID = 0;
    /**
     * Empty default for statistic. The outer builder does not apply it.
     */
    public static final List<Statistic> DEFAULT_STATISTIC = Collections.emptyList();
    @ProtoField(label = Label.REPEATED, messageType = Statistic.class, tag = 11)
    public final List<Statistic> statistic;

    public static final class Statistic extends Message {
        public static final String DEFAULT_NAME = "";
        public static final String DEFAULT_TOPIC = "";
        private static final long serialVersionUID = 0;
        public static final List<KeyValue> DEFAULT_METADATA = Collections.emptyList();
        /**
         * Field defaults that build does not apply. Because topic, name and value are required,
         * build rejects a builder that leaves them unset instead of filling in these values.
         */
        public static final Double DEFAULT_VALUE = Double.valueOf(0.0d);
        @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
        public final String topic;
        @ProtoField(label = Label.REPEATED, messageType = KeyValue.class, tag = 2)
        public final List<KeyValue> metadata;
        @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
        public final String name;
        @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.DOUBLE)
        public final Double value;

        public static final class Builder extends com.squareup.wire.Message.Builder<Statistic> {
            public String topic;
            public List<KeyValue> metadata;
            public String name;
            public Double value;

            public Builder() {
            }

            /**
             * A null message leaves every field unset. Unlike the scalar fields, which are
             * assigned directly, metadata is taken through copyOf.
             */
            public Builder(Statistic message) {
                super(message);
                if (message != null) {
                    this.topic = message.topic;
                    this.metadata = Statistic.copyOf(message.metadata);
                    this.name = message.name;
                    this.value = message.value;
                }
            }

            public Builder setTopic(String topic) {
                this.topic = topic;
                return this;
            }

            /**
             * checkForNulls screens the list for null elements before it is stored.
             */
            public Builder setMetadata(List<KeyValue> metadata) {
                this.metadata = checkForNulls(metadata);
                return this;
            }

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setValue(Double value) {
                this.value = value;
                return this;
            }

            /**
             * checkRequiredFields runs before construction, so the builder never yields a
             * Statistic that is missing topic, name or value. Metadata may stay empty because it
             * is a repeated field, not a required one.
             */
            public Statistic build() {
                checkRequiredFields();
                return new Statistic(this);
            }
        }

        /**
         * This public path skips the required-field check, so it can produce a Statistic whose
         * required fields are null. metadata is stored through immutableCopyOf rather than by
         * plain assignment.
         */
        public Statistic(String topic, List<KeyValue> metadata, String name, Double value) {
            this.topic = topic;
            this.metadata = Message.immutableCopyOf(metadata);
            this.name = name;
            this.value = value;
        }

        private Statistic(Builder builder) {
            this(builder.topic, builder.metadata, builder.name, builder.value);
            setBuilder(builder);
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Statistic)) {
                return false;
            }
            Statistic o = (Statistic) other;
            if (equals(this.topic, o.topic) && equals(this.metadata, o.metadata) && equals(this.name, o.name) && equals(this.value, o.value)) {
                return true;
            }
            return false;
        }

        /**
         * Folds the field hashes with multiplier 37 in the order topic, metadata, name, value. A
         * null string or value counts 0, but a null metadata list counts 1. With all fields null
         * the result is ((0*37 + 1)*37 + 0)*37 + 0 = 1369. The result is cached with 0 meaning not
         * yet computed.
         */
        public int hashCode() {
            int i = 0;
            int result = this.hashCode;
            if (result != 0) {
                return result;
            }
            int hashCode;
            if (this.topic != null) {
                hashCode = this.topic.hashCode();
            } else {
                hashCode = 0;
            }
            result = hashCode * 37;
            if (this.metadata != null) {
                hashCode = this.metadata.hashCode();
            } else {
                hashCode = 1;
            }
            hashCode = (result + hashCode) * 37;
            if (this.name != null) {
                result = this.name.hashCode();
            } else {
                result = 0;
            }
            result = (hashCode + result) * 37;
            if (this.value != null) {
                i = this.value.hashCode();
            }
            result += i;
            this.hashCode = result;
            return result;
        }
    }

    /**
     * Builder for the outer batch. statistic is its only field, and build does not require it to
     * be set.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<BatchStatistics> {
        public List<Statistic> statistic;

        public Builder() {
        }

        public Builder(BatchStatistics message) {
            super(message);
            if (message != null) {
                this.statistic = BatchStatistics.copyOf(message.statistic);
            }
        }

        public Builder setStatistic(List<Statistic> statistic) {
            this.statistic = checkForNulls(statistic);
            return this;
        }

        public BatchStatistics build() {
            return new BatchStatistics(this);
        }
    }

    public BatchStatistics(List<Statistic> statistic) {
        this.statistic = Message.immutableCopyOf(statistic);
    }

    private BatchStatistics(Builder builder) {
        this(builder.statistic);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BatchStatistics)) {
            return false;
        }
        return equals(this.statistic, ((BatchStatistics) other).statistic);
    }

    /**
     * The hash is the list's own hash, or 1 when statistic is null. Because 0 marks an uncomputed
     * hash, a real hash of 0 is recomputed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = this.statistic != null ? this.statistic.hashCode() : 1;
        this.hashCode = result;
        return result;
    }
}
