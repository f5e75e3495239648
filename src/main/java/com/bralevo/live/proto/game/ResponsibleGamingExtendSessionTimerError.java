/*
 * Wire protobuf message returned when extending a responsible-gaming session timer fails. It holds
 * a required header and an error code whose only possible value is GENERIC_ERROR (1), so the code
 * says nothing beyond failure. Builder.build() verifies both fields before constructing; the
 * public constructor does not.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ResponsibleGamingExtendSessionTimerError extends Message {

	private static final long serialVersionUID = 0L;

	public enum ErrorType implements ProtoEnum {
		/**
		 * The single constant has wire number 1, and DEFAULT_ERRORTYPE below points at it too.
		 */
		GENERIC_ERROR(1);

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

	public ResponsibleGamingExtendSessionTimerError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private ResponsibleGamingExtendSessionTimerError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ResponsibleGamingExtendSessionTimerError))
			return false;
		ResponsibleGamingExtendSessionTimerError o = (ResponsibleGamingExtendSessionTimerError) obj;
		return equals(header, o.header) && equals(errorType, o.errorType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With a null header and errorType GENERIC_ERROR whose hash is g, the result is 0*37+g
			// = g; if both are null it is 0, which leaves the cache unset.
			result = header != null ? header.hashCode() : 0;
			result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ResponsibleGamingExtendSessionTimerError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * Starts from an existing message so it can be edited and rebuilt; passing null gives a
		 * builder with both fields null.
		 */
		public Builder(ResponsibleGamingExtendSessionTimerError message) {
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
		public ResponsibleGamingExtendSessionTimerError build() {
			// Throws when header or errorType was never set, so every instance built here has
			// both.
			checkRequiredFields();
			return new ResponsibleGamingExtendSessionTimerError(this);
		}

	}

}
