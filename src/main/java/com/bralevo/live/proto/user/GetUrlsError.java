/*
 * Immutable Wire message signalling that a URL request failed, with a required header at tag 1 and
 * a required error kind at tag 2. The enum offers only GENERIC_ERROR. Builder setters fill public
 * fields and return the builder for chaining. build validates the fields and hands off to the
 * private constructor, while the public constructor accepts anything.
 */
package com.bralevo.live.proto.user;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class GetUrlsError extends Message {

	private static final long serialVersionUID = 0L;

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	public GetUrlsError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private GetUrlsError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof GetUrlsError))
			return false;
		GetUrlsError another = (GetUrlsError) other;
		return equals(header, another.header) && equals(errorType, another.errorType);
	}

	@Override
	public int hashCode() {
		// Reads the cache inherited from Message; 0 means no hash is stored yet.
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = header != null ? header.hashCode() : 0;
			// Example: header hash 10 and errorType hash 4 give 10*37+4 = 374.
			hashCode = hashCode * 37 + (errorType != null ? errorType.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public enum ErrorType implements ProtoEnum {
		GENERIC_ERROR(1);

		private final int value;

		ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			// Returns 1 for GENERIC_ERROR, the number written on the wire in place of its ordinal
			// 0.
			return value;
		}
	}

	public static final class Builder extends Message.Builder<GetUrlsError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		public Builder(GetUrlsError message) {
			super(message);
			if (message == null)
				return;
			this.header = message.header;
			this.errorType = message.errorType;
		}

		public Builder setHeader(MessageHeader header) {
			this.header = header;
			return this;
		}

		public Builder setErrorType(ErrorType errorType) {
			this.errorType = errorType;
			return this;
		}

		@Override
		public GetUrlsError build() {
			// A builder that is missing header or errorType fails here.
			checkRequiredFields();
			return new GetUrlsError(this);
		}
	}
}
