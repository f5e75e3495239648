/*
 * Reports why a bet placement was refused, as an immutable Wire protobuf message with a required
 * header and error code plus two optional 64-bit times. Builder gathers values through chained
 * setters, and build() checks the two required fields before the private constructor copies all
 * four across. The times stay null when not sent, and the DEFAULT_ constants give 0 as their
 * fallback.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PlaceBetsError extends Message {

	private static final long serialVersionUID = 0L;

	public enum ErrorType implements ProtoEnum {
		/**
		 * Wire numbers run from 1 to 29 with no gaps, so a new code needs a number not yet taken.
		 */
		GENERIC_ERROR(1), LOW_BALANCE(2), SIDE_BET_WITHOUT_MAIN_BET(3), DIFF_LIMITS(4), NO_GAME_ROUND(5), BETTING_ROUND_OVER(
				6), BET_BELOW_LIMIT(7), BET_OVER_LIMIT(8), PREVIOUS_BETS_UNCONFIRMED(9), NO_TABLE_SESSION(10), DUPLICATE_BET_POSITION(
				11), ILLEGAL_BET_POSITION(12), SINGLE_BET_TYPE_EXPECTED(13), BET_ALREADY_CONFIRMED(14), MULTI_BET_TYPE_EXPECTED(
				15), MISSING_CONFIRMED_BETS(16), AUTOCONFIRM_EXPECTED(17), BET_OVER_PAYOUT_LIMIT(18), ADDITIONAL_BET_AFTER_WIN_PROHIBITED(
				19), ILLEGAL_BET_TYPE(20), DUPLICATE_BET_TYPE(21), RG_GAMING_GENERAL_ERROR(22), RG_SESSION_TIMER(
				23), RG_SELF_EXCLUDE(24), RG_GAMING_DISABLE_GAMING(25), RG_GAMING_WITHDRAW_LIMIT(26), WALLET_TIMEOUT(
				27), CONFIRMATION_TOO_LATE(28), TOKEN_INVALID(29);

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
	public static final Long DEFAULT_BETRECEIVEDTIME = 0L;
	public static final Long DEFAULT_BETREJECTEDTIME = 0L;

	@ProtoField(tag = 1, label = REQUIRED)
	public final MessageHeader header;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final ErrorType errorType;

	/**
	 * Optional, so null means the sender left it out; code that wants a number instead can fall
	 * back to DEFAULT_BETRECEIVEDTIME, which is 0.
	 */
	@ProtoField(tag = 4, type = INT64)
	public final Long betReceivedTime;

	@ProtoField(tag = 5, type = INT64)
	public final Long betRejectedTime;

	public PlaceBetsError(MessageHeader header, ErrorType errorType, Long betReceivedTime, Long betRejectedTime) {
		this.header = header;
		this.errorType = errorType;
		this.betReceivedTime = betReceivedTime;
		this.betRejectedTime = betRejectedTime;
	}

	private PlaceBetsError(Builder builder) {
		this(builder.header, builder.errorType, builder.betReceivedTime, builder.betRejectedTime);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PlaceBetsError))
			return false;
		PlaceBetsError o = (PlaceBetsError) obj;
		return equals(header, o.header) && equals(errorType, o.errorType)
				&& equals(betReceivedTime, o.betReceivedTime) && equals(betRejectedTime, o.betRejectedTime);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Folds the four fields in order with multiplier 37, a null counting as 0: with header
			// null, errorType hash e, betReceivedTime 5L and betRejectedTime 7L the result is
			// ((0*37+e)*37+5)*37+7, wrapping on int overflow.
			result = header != null ? header.hashCode() : 0;
			result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
			result = result * 37 + (betReceivedTime != null ? betReceivedTime.hashCode() : 0);
			result = result * 37 + (betRejectedTime != null ? betRejectedTime.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PlaceBetsError> {

		public MessageHeader header;
		public ErrorType errorType;
		public Long betReceivedTime;
		public Long betRejectedTime;

		public Builder() {
		}

		/**
		 * Copies all four fields of an existing message so one can be changed and rebuilt; a null
		 * message gives an empty builder, like the no-argument one.
		 */
		public Builder(PlaceBetsError message) {
			super(message);
			if (message == null)
				return;
			this.header = message.header;
			this.errorType = message.errorType;
			this.betReceivedTime = message.betReceivedTime;
			this.betRejectedTime = message.betRejectedTime;
		}

		public Builder setHeader(MessageHeader header) {
			this.header = header;
			return this;
		}

		public Builder setErrorType(ErrorType errorType) {
			this.errorType = errorType;
			return this;
		}

		public Builder setBetReceivedTime(Long betReceivedTime) {
			this.betReceivedTime = betReceivedTime;
			return this;
		}

		public Builder setBetRejectedTime(Long betRejectedTime) {
			this.betRejectedTime = betRejectedTime;
			return this;
		}

		@Override
		public PlaceBetsError build() {
			// Throws before construction if header or errorType is null; the optional times may
			// stay null.
			checkRequiredFields();
			return new PlaceBetsError(this);
		}

	}

}
