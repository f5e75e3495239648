/*
 * Immutable Wire protobuf message explaining why joining a table failed, with a required header
 * and a required ErrorType. Builder.build runs checkRequiredFields before the private constructor
 * copies the fields and registers the builder with the base class. equals and hashCode cover both
 * fields, and hashCode is cached once it is non-zero.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class JoinError extends Message {

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	/**
	 * Codes run from 1 to 9 with no 0. Wire encodes the value from getValue, not the Java ordinal,
	 * which here is always one less.
	 */
	public enum ErrorType implements ProtoEnum {
		GENERIC_ERROR (1),
		TABLE_NOT_FOUND (2),
		TABLE_FULL (3),
		DEALER_OFFLINE (4),
		ALREADY_JOINED (5),
		INVALID_LIMITS (6),
		CASINO_NOT_ALLOWED (7),
		INTERNAL_PLAYERS_ONLY (8),
		TABLE_NOT_ACTIVE (9);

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

	public JoinError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private JoinError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof JoinError))
			return false;
		JoinError other = (JoinError) o;
		return equals(header, other.header)
				&& equals(errorType, other.errorType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Uses the same 37-multiplier fold as the other messages. Enum hash codes are
		// identity-based, so the cached value holds only within one JVM.
		return result != 0 ? result : (
			hashCode = (
				((header != null ? header.hashCode() : 0) * 37 + (errorType != null ? errorType.hashCode() : 0))));

	}

	public static final class Builder extends com.squareup.wire.Message.Builder<JoinError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * With a null source nothing is copied, so build on this builder fails until both fields
		 * are set.
		 */
		public Builder(JoinError message) {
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
		public JoinError build() {
			// Both REQUIRED fields must be non-null here, or checkRequiredFields stops the build.
			checkRequiredFields();
			return new JoinError(this);
		}

	}

}
