/*
 * Immutable Wire protobuf message sent when moving a player from one table position to another
 * fails, carrying a header and an ErrorType that says why. Both fields are REQUIRED. Builder.build
 * enforces this through checkRequiredFields, while the public constructor takes any values, nulls
 * included. equals and hashCode compare both fields, and hashCode is cached after its first
 * non-zero result.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Ответ на ошибку смены позиции
 */
public final class ChangePositionError extends Message {

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	/**
	 * Codes 2 to 4 name the specific failures: the old position is not held, the new one is taken,
	 * or the position has bets. Code 1 covers everything else, and no code uses 0.
	 */
	public enum ErrorType implements ProtoEnum {
		GENERIC_ERROR (1),
		OLD_POSITION_NOT_OCCUPIED (2),
		NEW_POSITION_OCCUPIED (3),
		POSITION_HAS_BETS (4);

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

	public ChangePositionError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private ChangePositionError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ChangePositionError))
			return false;
		ChangePositionError other = (ChangePositionError) o;
		return equals(header, other.header)
				&& equals(errorType, other.errorType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Fold is header hash * 37 + errorType hash. With a null header and an errorType hash of
		// 9, the result is 0*37+9 = 9.
		return result != 0 ? result : (
			hashCode = (
				((header != null ? header.hashCode() : 0) * 37 + (errorType != null ? errorType.hashCode() : 0))));

	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ChangePositionError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * Copying from an existing error lets a caller change one field and rebuild. A null source
		 * leaves both fields null, and build then rejects them.
		 */
		public Builder(ChangePositionError message) {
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
		public ChangePositionError build() {
			// Rejects a builder whose header or errorType is null before any message is created.
			checkRequiredFields();
			return new ChangePositionError(this);
		}

	}

}
