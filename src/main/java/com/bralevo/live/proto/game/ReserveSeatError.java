/*
 * Wire protobuf message for a refused seat reservation: a required header and a required error
 * code drawn from ten reasons. Builder collects the values and build() makes sure both are set.
 * The private constructor then delegates to the public one, so fields are assigned in one place.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ReserveSeatError extends Message {

	private static final long serialVersionUID = 0L;

	public enum ErrorType implements ProtoEnum {
		/**
		 * Wire numbers run from 1 to 10, with WATCHING_NOT_ALLOWED last; getValue, not ordinal(),
		 * supplies the number that is sent.
		 */
		GENERIC_ERROR(1), TABLE_NOT_FOUND(2), TABLE_FULL(3), DEALER_OFFLINE(4), ALREADY_JOINED(5), INVALID_LIMITS(
				6), CASINO_NOT_ALLOWED(7), INTERNAL_PLAYERS_ONLY(8), TABLE_NOT_ACTIVE(9), WATCHING_NOT_ALLOWED(10);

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

	public ReserveSeatError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private ReserveSeatError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		// The class is final, so instanceof here works as an exact class check and equals stays
		// symmetric.
		if (!(obj instanceof ReserveSeatError))
			return false;
		ReserveSeatError o = (ReserveSeatError) obj;
		return equals(header, o.header) && equals(errorType, o.errorType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Enum hashCode is identity-based, so this result can differ between JVM runs and only
			// means something in memory.
			result = header != null ? header.hashCode() : 0;
			result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReserveSeatError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * super(message) copies the unknown fields before the declared fields are copied here.
		 */
		public Builder(ReserveSeatError message) {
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
		public ReserveSeatError build() {
			checkRequiredFields();
			return new ReserveSeatError(this);
		}

	}

}
