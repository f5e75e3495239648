/*
 * Immutable Wire message for a failed bonus action, with a required header and a required error
 * kind. Its error enum has a single member, GENERIC_ERROR with wire value 1, which is also the
 * declared default. Builder gathers the two fields, and build checks them before the private
 * constructor stores them and setBuilder hands the builder to Message.
 */
package com.bralevo.live.proto.user;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class BonusError extends Message {

	private static final long serialVersionUID = 0L;

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	/**
	 * Public path that stores arguments unchecked, so a null errorType is possible here even
	 * though the field is REQUIRED.
	 */
	public BonusError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private BonusError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof BonusError))
			return false;
		BonusError another = (BonusError) other;
		return equals(header, another.header) && equals(errorType, another.errorType);
	}

	@Override
	public int hashCode() {
		// 0 doubles as "not computed", so the hash is worked out on first use and reused
		// afterwards.
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = header != null ? header.hashCode() : 0;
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

	public static final class Builder extends Message.Builder<BonusError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * A null source yields an empty builder, the same as the no-argument constructor gives.
		 */
		public Builder(BonusError message) {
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
		public BonusError build() {
			checkRequiredFields();
			return new BonusError(this);
		}
	}
}
