/*
 * Immutable Wire protobuf message telling a player their action failed, holding a required header
 * and one of four error codes. Build it with Builder, whose build() rejects missing required
 * fields, or with the public constructor, which accepts nulls.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PlayerActionError extends Message {

	private static final long serialVersionUID = 0L;

	public enum ErrorType implements ProtoEnum {
		/**
		 * Wire numbers 1 to 4; LOW_BALANCE is 3 here but 2 in PlaceBetsError, so codes from
		 * different error messages can't be swapped.
		 */
		GENERIC_ERROR(1), INVALID_ACTION(2), LOW_BALANCE(3), RG_ERROR(4);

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

	public PlayerActionError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private PlayerActionError(Builder builder) {
		this(builder.header, builder.errorType);
		// setBuilder runs after the fields are set, so the builder's unknown fields go with the
		// built message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PlayerActionError))
			return false;
		PlayerActionError o = (PlayerActionError) obj;
		// Uses Message's null-safe two-argument equals, so two messages that both lack a header
		// still compare equal.
		return equals(header, o.header) && equals(errorType, o.errorType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = header != null ? header.hashCode() : 0;
			result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PlayerActionError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		public Builder(PlayerActionError message) {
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
		public PlayerActionError build() {
			checkRequiredFields();
			return new PlayerActionError(this);
		}

	}

}
