/*
 * Immutable Wire protobuf message reporting that leaving a table position failed, carrying a
 * required header and a required ErrorType. Builder.build enforces both REQUIRED fields with
 * checkRequiredFields, then the private constructor copies them and passes the builder to
 * setBuilder. equals and hashCode cover both fields, and hashCode stores a non-zero result in the
 * inherited field.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/** Ответ на ошибку выхода с позиции */
public final class LeavePositionError extends Message {

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	/**
	 * Shares its first three codes with the behind-seat leave error and adds 4, WATCHING_DISABLED.
	 * Values start at 1.
	 */
	public enum ErrorType implements ProtoEnum {
		GENERIC_ERROR (1),
		POSITION_NOT_OCCUPIED (2),
		POSITION_HAS_BETS (3),
		WATCHING_DISABLED (4);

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

	public LeavePositionError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private LeavePositionError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof LeavePositionError))
			return false;
		LeavePositionError other = (LeavePositionError) o;
		return equals(header, other.header)
				&& equals(errorType, other.errorType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Fold is header hash * 37 + errorType hash. A zero result is not remembered and is
		// recomputed on the next call.
		return result != 0 ? result : (
			hashCode = (
				((header != null ? header.hashCode() : 0) * 37 + (errorType != null ? errorType.hashCode() : 0))));

	}

	public static final class Builder extends com.squareup.wire.Message.Builder<LeavePositionError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * Lets a caller copy an existing error and change one field. A null source leaves both
		 * fields null.
		 */
		public Builder(LeavePositionError message) {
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
		public LeavePositionError build() {
			// Fails if header or errorType is null, so an incomplete error is never built through
			// the builder.
			checkRequiredFields();
			return new LeavePositionError(this);
		}

	}

}
