/*
 * Immutable Wire protobuf message reporting that a limit change failed, carrying a header and an
 * ErrorType. Both fields are labelled REQUIRED, so Builder.build calls checkRequiredFields before
 * the private constructor copies the builder's values. The public constructor skips that check and
 * accepts nulls. equals and hashCode cover both fields, and hashCode is cached in the inherited
 * field.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ChangeLimitsError extends Message {

	/**
	 * GENERIC_ERROR is the only constant, with value 1, and no constant carries 0.
	 */
	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	public enum ErrorType implements ProtoEnum {
		GENERIC_ERROR (1);

		private final int value;

		private ErrorType(int value) {
			this.value = value;
		}

		/** Return the constant's value. */
		public int getValue() {
			return this.value;
		}
	}

	private static final long serialVersionUID = 0L;

	/** Message header */
	@ProtoField(label = Label.REQUIRED, tag = 1)
	public final MessageHeader header;

	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.ENUM)
	public final ErrorType errorType;

	public ChangeLimitsError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private ChangeLimitsError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ChangeLimitsError))
			return false;
		ChangeLimitsError other = (ChangeLimitsError) o;
		return equals(header, other.header)
				&& equals(errorType, other.errorType);
	}

	@Override
	public int hashCode() {
		// Example: a header hash of 5 and an errorType hash of 2 give 5*37+2 = 187, which is
		// stored for later calls. A result of 0 is never kept, so it is recomputed each time.
		int result = hashCode;
		return result != 0 ? result : (
			hashCode = (
				((header != null ? header.hashCode() : 0) * 37 + (errorType != null ? errorType.hashCode() : 0))));

	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ChangeLimitsError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		public Builder(ChangeLimitsError message) {
			super(message);
			if (message == null)
				return;
			this.header = message.header;
			this.errorType = message.errorType;
		}

		public Builder setHeader(MessageHeader value) {
			this.header = value;
			return this;
		}

		public Builder setErrorType(ErrorType value) {
			this.errorType = value;
			return this;
		}

		@Override
		public ChangeLimitsError build() {
			// checkRequiredFields fails while header or errorType is still null, so a half-filled
			// builder cannot produce a message.
			checkRequiredFields();
			return new ChangeLimitsError(this);
		}

	}

}
