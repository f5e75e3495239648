/*
 * Immutable Wire message reporting that client settings could not be saved. It carries a required
 * header (tag 1) and a required error kind (tag 2), which is either GENERIC_ERROR or BAD_FORMAT.
 * Builder collects the fields through chaining setters, and build enforces both before calling the
 * private constructor. The public constructor stores whatever it gets.
 */
package com.bralevo.live.proto.user;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class SaveClientSettingsError extends Message {

	/**
	 * Serialized forms match only classes that declare this same value.
	 */
	private static final long serialVersionUID = 0L;

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	public SaveClientSettingsError(MessageHeader header, ErrorType errorType) {
		this.header = header;
		this.errorType = errorType;
	}

	private SaveClientSettingsError(Builder builder) {
		this(builder.header, builder.errorType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		// instanceof also rejects null, so equals(null) returns false.
		if (!(other instanceof SaveClientSettingsError))
			return false;
		SaveClientSettingsError another = (SaveClientSettingsError) other;
		return equals(header, another.header) && equals(errorType, another.errorType);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		// On the first call the hash is built from both fields and stored; later calls return the
		// stored value unless it came out 0.
		if (hashCode == 0) {
			hashCode = header != null ? header.hashCode() : 0;
			hashCode = hashCode * 37 + (errorType != null ? errorType.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public enum ErrorType implements ProtoEnum {
		/**
		 * BAD_FORMAT is ordinal 1 but encodes as 2 through getValue.
		 */
		GENERIC_ERROR(1), BAD_FORMAT(2);

		private final int value;

		ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public static final class Builder extends Message.Builder<SaveClientSettingsError> {

		public MessageHeader header;
		public ErrorType errorType;

		public Builder() {
		}

		/**
		 * Starting from an existing message lets one field be changed and a new message built,
		 * since the message's own fields are final.
		 */
		public Builder(SaveClientSettingsError message) {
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
		public SaveClientSettingsError build() {
			checkRequiredFields();
			return new SaveClientSettingsError(this);
		}
	}
}
