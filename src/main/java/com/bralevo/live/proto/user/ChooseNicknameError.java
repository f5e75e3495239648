/*
 * Immutable Wire message for a rejected nickname choice: a required header (tag 1), an error kind
 * (tag 2) and the nickname concerned (tag 11). Builder holds all three, and build checks them
 * before the private constructor stores them; the public constructor takes them unchecked. equals
 * and the cached hashCode cover exactly these three fields, in the same order.
 */
package com.bralevo.live.proto.user;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ChooseNicknameError extends Message {

	private static final long serialVersionUID = 0L;

	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;
	/**
	 * A named constant only; neither constructor nor Builder puts it in place of a null nickName.
	 */
	public static final String DEFAULT_NICKNAME = "";

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	@ProtoField(tag = 11, type = STRING, label = REQUIRED)
	public final String nickName;

	public ChooseNicknameError(MessageHeader header, ErrorType errorType, String nickName) {
		this.header = header;
		this.errorType = errorType;
		this.nickName = nickName;
	}

	private ChooseNicknameError(Builder builder) {
		this(builder.header, builder.errorType, builder.nickName);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ChooseNicknameError))
			return false;
		ChooseNicknameError another = (ChooseNicknameError) other;
		// All three fields must match, so two errors that differ only in nickName are unequal.
		return equals(header, another.header) && equals(errorType, another.errorType)
				&& equals(nickName, another.nickName);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = header != null ? header.hashCode() : 0;
			hashCode = hashCode * 37 + (errorType != null ? errorType.hashCode() : 0);
			// Each field extends the running hash by *37: field hashes 1, 2 and 3 give
			// (1*37+2)*37+3 = 1446.
			hashCode = hashCode * 37 + (nickName != null ? nickName.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public enum ErrorType implements ProtoEnum {
		/**
		 * Values run 1 to 6 in declaration order, each one above its ordinal, so NICKNAME_TOO_LONG
		 * is ordinal 5 and value 6.
		 */
		GENERIC_ERROR(1), ALREADY_EXISTS(2), WRONG_FORMAT(3), BAD_WORDS(4), ALREADY_CHOSEN(5), NICKNAME_TOO_LONG(6);

		private final int value;

		ErrorType(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public static final class Builder extends Message.Builder<ChooseNicknameError> {

		public MessageHeader header;
		public ErrorType errorType;
		public String nickName;

		public Builder() {
		}

		public Builder(ChooseNicknameError message) {
			super(message);
			if (message == null)
				return;
			this.header = message.header;
			this.errorType = message.errorType;
			this.nickName = message.nickName;
		}

		public Builder setHeader(MessageHeader header) {
			this.header = header;
			return this;
		}

		public Builder setErrorType(ErrorType errorType) {
			this.errorType = errorType;
			return this;
		}

		/**
		 * Returns this so setters chain, e.g. new
		 * Builder().setHeader(h).setErrorType(t).setNickName(n).build().
		 */
		public Builder setNickName(String nickName) {
			this.nickName = nickName;
			return this;
		}

		@Override
		public ChooseNicknameError build() {
			// Refuses to build while header, errorType or nickName is null.
			checkRequiredFields();
			return new ChooseNicknameError(this);
		}
	}
}
