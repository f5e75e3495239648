/*
 * Wire protobuf message reporting why taking a behind-seat position failed: a required header and
 * a code that is either generic or POSITION_NOT_AVAILABLE. Builder holds mutable public fields
 * until build() checks the required ones and freezes them into the final fields of a new instance.
 * Equality and hashing cover only header and errorType.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TakeBehindSeatPositionError extends Message {

	private static final long serialVersionUID = 0L;

	public enum ErrorType implements ProtoEnum {
		/**
		 * Sent as 1 and 2 respectively.
		 */
		GENERIC_ERROR(1), POSITION_NOT_AVAILABLE(2);

		private final int value;

		private ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	/**
	 * Skips the required-field check that build() does, so a message made here may hold null
	 * fields.
	 */
	public TakeBehindSeatPositionError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private TakeBehindSeatPositionError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof TakeBehindSeatPositionError))
			return false;
		TakeBehindSeatPositionError o = (TakeBehindSeatPositionError) obj;
		return equals(header, o.header) && equals(errorType, o.errorType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = header != null ? header.hashCode() : 0;
			// With header hash 10 and errorType hash 3 the result is 10*37+3 = 373.
			result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<TakeBehindSeatPositionError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * Copies both fields from the given message; null gives an empty builder.
		 */
		public Builder(TakeBehindSeatPositionError message) {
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
		public TakeBehindSeatPositionError build() {
			checkRequiredFields();
			return new TakeBehindSeatPositionError(this);
		}

	}

}
