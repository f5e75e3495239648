/*
 * Immutable Wire protobuf message reporting that leaving a behind-seat position failed, with a
 * required header and a required ErrorType. Builder gathers the two values, build checks that both
 * are set, and the private constructor copies them and registers the builder with the base class.
 * equals and hashCode compare both fields, and hashCode caches its first non-zero result.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class LeaveBehindSeatPositionError extends Message {

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	/**
	 * Codes 2 and 3 mean the behind-seat position was not held or still has bets. Code 1 covers
	 * every other failure, and no code is 0.
	 */
	public enum ErrorType implements ProtoEnum {
		GENERIC_ERROR (1),
		POSITION_NOT_OCCUPIED (2),
		POSITION_HAS_BETS (3);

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

	public LeaveBehindSeatPositionError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private LeaveBehindSeatPositionError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof LeaveBehindSeatPositionError))
			return false;
		LeaveBehindSeatPositionError other = (LeaveBehindSeatPositionError) o;
		return equals(header, other.header)
				&& equals(errorType, other.errorType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Example: a null header and an errorType hash of e give 0*37+e = e. If both fields are
		// null the result is 0, which is recomputed on every call.
		return result != 0 ? result : (
			hashCode = (
				((header != null ? header.hashCode() : 0) * 37 + (errorType != null ? errorType.hashCode() : 0))));

	}

	public static final class Builder extends com.squareup.wire.Message.Builder<LeaveBehindSeatPositionError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * A null message leaves both fields null, and build then rejects them.
		 */
		public Builder(LeaveBehindSeatPositionError message) {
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
		public LeaveBehindSeatPositionError build() {
			// The public constructor bypasses this check, so only builder-made instances are
			// guaranteed to have both fields.
			checkRequiredFields();
			return new LeaveBehindSeatPositionError(this);
		}

	}

}
