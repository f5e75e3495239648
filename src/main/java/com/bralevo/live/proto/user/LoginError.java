/*
 * Immutable Wire message for a refused login, with a required header at tag 1 and an error kind at
 * tag 2. errorType has no REQUIRED label, so it is optional. Builder fills both fields, and build
 * checks only the required one before the private constructor stores them. equals and the cached
 * hashCode use both fields.
 */
package com.bralevo.live.proto.user;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class LoginError extends Message {

	private static final long serialVersionUID = 0L;

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	/**
	 * With no label the field is optional, so a LoginError can be built with errorType null and
	 * readers must handle null.
	 */
	@ProtoField(tag = 2, type = ENUM)
	public final ErrorType errorType;

	public LoginError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private LoginError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof LoginError))
			return false;
		LoginError another = (LoginError) other;
		return equals(header, another.header) && equals(errorType, another.errorType);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = header != null ? header.hashCode() : 0;
			// A null errorType adds 0, leaving the header hash times 37.
			hashCode = hashCode * 37 + (errorType != null ? errorType.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public enum ErrorType implements ProtoEnum {
		/**
		 * Values 1 to 9 follow declaration order, each one above its ordinal, so
		 * RESPONSIBLE_GAMING is ordinal 8 and value 9.
		 */
		GENERIC_ERROR(1), PLAYER_BLOCKED(2), PLAYER_FROZEN(3), SERVER_FULL(4), AUTH(5), UNSUPPORTED_PROTOCOL_VERSION(
				6), LOGIN_IN_PROGRESS(7), LOGIN_SESSION_EXISTS(8), RESPONSIBLE_GAMING(9);

		private final int value;

		ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public static final class Builder extends Message.Builder<LoginError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		public Builder(LoginError message) {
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
		public LoginError build() {
			// Only header is enforced here; a null errorType passes.
			checkRequiredFields();
			return new LoginError(this);
		}
	}
}
