/*
 * Immutable protobuf message, encoded by Wire, reporting why a position could not be taken: a
 * header at tag 1 and an error kind at tag 2, both required. Builder collects the fields, and its
 * build checks them before the private constructor copies them in. The public constructor skips
 * that check.
 */
package com.bralevo.live.proto.game;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class TakePositionError extends Message {

	private static final long serialVersionUID = 0L;

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	public TakePositionError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private TakePositionError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof TakePositionError))
			return false;
		TakePositionError another = (TakePositionError) other;
		return equals(header, another.header) && equals(errorType, another.errorType);
	}

	@Override
	public int hashCode() {
		// Zero marks the inherited cache as unset, so a hash that truly sums to 0 is recomputed on
		// each call.
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = header != null ? header.hashCode() : 0;
			// Example: header hash 2 and errorType hash 5 give 2*37+5 = 79; a null field adds 0.
			hashCode = hashCode * 37 + (errorType != null ? errorType.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public enum ErrorType implements ProtoEnum {
		/**
		 * The encoded number comes from getValue, not the ordinal: POSITION_OCCUPIED has ordinal 1
		 * but value 2.
		 */
		GENERIC_ERROR(1), POSITION_OCCUPIED(2), MAX_POSITIONS_PER_PLAYER_EXCEEDED(3);

		private final int value;

		ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public static final class Builder extends Message.Builder<TakePositionError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		public Builder(TakePositionError message) {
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
		public TakePositionError build() {
			// Fails when header or errorType is still null, so no unchecked message leaves this
			// path.
			checkRequiredFields();
			return new TakePositionError(this);
		}
	}
}
