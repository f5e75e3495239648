/*
 * Immutable Wire message reporting a failed deposit-limits request. It holds a required header and
 * a required error kind whose enum has only GENERIC_ERROR (value 1). Construction goes either
 * straight through the public constructor or through Builder, whose build enforces the required
 * labels. Equality and the cached hash depend on those two fields alone.
 */
package com.bralevo.live.proto.user;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class DepositLimitsError extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Only a named default; a null errorType passed to the constructor stays null.
	 */
	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	public DepositLimitsError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private DepositLimitsError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof DepositLimitsError))
			return false;
		DepositLimitsError another = (DepositLimitsError) other;
		// Compares header first; errorType is checked only if the headers match.
		return equals(header, another.header) && equals(errorType, another.errorType);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = header != null ? header.hashCode() : 0;
			// With a null header the first term is 0, so the result is just errorType's hash.
			hashCode = hashCode * 37 + (errorType != null ? errorType.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public enum ErrorType implements ProtoEnum {
		GENERIC_ERROR(1);

		private final int value;

		ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public static final class Builder extends Message.Builder<DepositLimitsError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * Copies both fields so that a changed copy can be built while the original message stays
		 * as it is.
		 */
		public Builder(DepositLimitsError message) {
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
		public DepositLimitsError build() {
			checkRequiredFields();
			return new DepositLimitsError(this);
		}
	}
}
