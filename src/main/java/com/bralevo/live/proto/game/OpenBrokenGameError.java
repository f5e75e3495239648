/*
 * Carries the failure answer to an open-broken-game request as an immutable Wire protobuf message
 * made of a required header and a required error code. Instances come from the public constructor,
 * which checks nothing, or from Builder.build(), which refuses a builder lacking either field.
 * equals and hashCode look only at these two fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class OpenBrokenGameError extends Message {

	private static final long serialVersionUID = 0L;

	public enum ErrorType implements ProtoEnum {
		/**
		 * The explicit numbers, not ordinals, go on the wire: GENERIC_ERROR is sent as 1 and
		 * NO_BROKEN_GAME as 2, so reordering constants is harmless but renumbering breaks peers.
		 */
		GENERIC_ERROR(1), NO_BROKEN_GAME(2);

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

	/**
	 * The error code uses tag 11, not 2, and both sides must agree on it to decode the field.
	 */
	@ProtoField(tag = 11, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	public OpenBrokenGameError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private OpenBrokenGameError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof OpenBrokenGameError))
			return false;
		OpenBrokenGameError o = (OpenBrokenGameError) obj;
		return equals(header, o.header) && equals(errorType, o.errorType);
	}

	@Override
	public int hashCode() {
		// Computed once and kept in the hashCode field inherited from Message; 0 means not yet
		// computed, so a hash that really is 0 is recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = header != null ? header.hashCode() : 0;
			result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<OpenBrokenGameError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		public Builder(OpenBrokenGameError message) {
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
		public OpenBrokenGameError build() {
			checkRequiredFields();
			return new OpenBrokenGameError(this);
		}

	}

}
