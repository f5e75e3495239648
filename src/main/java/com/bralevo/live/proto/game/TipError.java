/*
 * Immutable Wire message reporting a failed tip, carrying a required header (tag 1) and a required
 * error kind (tag 2). Values enter either through the public constructor as given, or through
 * Builder, whose build checks both fields first. equals compares just these two fields. hashCode
 * derives a value from them once and caches it in the field inherited from Message.
 */
package com.bralevo.live.proto.game;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class TipError extends Message {

	private static final long serialVersionUID = 0L;

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	public TipError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private TipError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof TipError))
			return false;
		TipError another = (TipError) other;
		return equals(header, another.header) && equals(errorType, another.errorType);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = header != null ? header.hashCode() : 0;
			hashCode = hashCode * 37 + (errorType != null ? errorType.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public enum ErrorType implements ProtoEnum {
		/**
		 * Wire numbers start at 1, one above each ordinal: LOW_BALANCE is ordinal 1 and value 2.
		 */
		GENERIC_ERROR(1), LOW_BALANCE(2), NOT_FOUND(3);

		private final int value;

		ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public static final class Builder extends Message.Builder<TipError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * A null message returns right after super, leaving both fields null as with the empty
		 * constructor.
		 */
		public Builder(TipError message) {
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
		public TipError build() {
			// Checks the REQUIRED fields before construction, so a missing header or errorType
			// fails here instead of producing a message.
			checkRequiredFields();
			return new TipError(this);
		}
	}
}
