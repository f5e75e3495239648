/*
 * Wire protobuf message reporting a failed stream key request, made of a required header and an
 * error code whose only value is GENERIC_ERROR. Values go into a Builder through chained setters.
 * build() checks both required fields, and the private constructor then copies them and attaches
 * the builder's unknown fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class StreamKeyError extends Message {

	private static final long serialVersionUID = 0L;

	public enum ErrorType implements ProtoEnum {
		GENERIC_ERROR(1);

		private final int value;

		private ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	/**
	 * The same constant as the enum's only member, numbered 1.
	 */
	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	/**
	 * Tag 2 on the wire; the enum is sent as its getValue number.
	 */
	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	public StreamKeyError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private StreamKeyError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof StreamKeyError))
			return false;
		StreamKeyError o = (StreamKeyError) obj;
		return equals(header, o.header) && equals(errorType, o.errorType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Cached after the first computation in a field inherited from Message that starts at 0.
		if (result == 0) {
			result = header != null ? header.hashCode() : 0;
			result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<StreamKeyError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		public Builder(StreamKeyError message) {
			super(message);
			if (message == null)
				return;
			this.header = message.header;
			this.errorType = message.errorType;
		}

		/**
		 * Each setter returns the builder so calls chain, e.g. new
		 * Builder().setHeader(h).setErrorType(ErrorType.GENERIC_ERROR).build().
		 */
		public Builder setHeader(MessageHeader header) {
			this.header = header;
			return this;
		}

		public Builder setErrorType(ErrorType errorType) {
			this.errorType = errorType;
			return this;
		}

		@Override
		public StreamKeyError build() {
			checkRequiredFields();
			return new StreamKeyError(this);
		}

	}

}
