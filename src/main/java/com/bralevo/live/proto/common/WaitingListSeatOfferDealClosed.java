/*
 * Immutable Wire protobuf message reporting that a waiting-list seat offer has closed, with
 * OfferDealStatus giving the outcome: accepted, rejected or timed out. Its header, tableInfo and
 * offerId use the same tag numbers (1, 11 and 20) as WaitingListSeatOffer. Builder collects the
 * four fields, and build hands them to the private constructor, which then registers the builder
 * with the base class. equals and hashCode compare all four fields, and hashCode caches a non-zero
 * result in the inherited field.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/* player responded to offer or it expired */

public final class WaitingListSeatOfferDealClosed extends Message {

	public static final String DEFAULT_OFFERID = "";
	/**
	 * ACCEPTED is both the default and the status with wire value 0. A null offerDealStatus is
	 * never replaced here, so a caller that falls back on this default reads an unset status as
	 * accepted.
	 */
	public static final OfferDealStatus DEFAULT_OFFERDEALSTATUS = OfferDealStatus.ACCEPTED;

	/**
	 * Wire encodes the number returned by getValue. Each constant's ordinal equals its value here,
	 * but a new constant needs its own explicit value, and existing numbers must not be reused.
	 */
	public enum OfferDealStatus implements ProtoEnum {
		ACCEPTED (0),
		REJECTED (1),
		TIMEOUT (2);

		private final int value;

		private OfferDealStatus(int value) {
			this.value = value;
		}

		/** Return the constant's value. */
		public int getValue() {
			return this.value;
		}
	}

	private static final long serialVersionUID = 0L;

	/** Message header */
	@ProtoField(tag = 1)
	public final MessageHeader header;

	@ProtoField(tag = 11)
	public final TableInfo tableInfo;

	/** The id of offer */
	@ProtoField(tag = 20, type = Datatype.STRING)
	public final String offerId;

	/** see OfferDealStatus */
	@ProtoField(tag = 21, type = Datatype.ENUM)
	public final OfferDealStatus offerDealStatus;

	public WaitingListSeatOfferDealClosed(MessageHeader header, TableInfo tableInfo, String offerId, OfferDealStatus offerDealStatus) {
		this.header = header;
		this.tableInfo = tableInfo;
		this.offerId = offerId;
		this.offerDealStatus = offerDealStatus;
	}

	private WaitingListSeatOfferDealClosed(Builder builder) {
		this(builder.header, builder.tableInfo, builder.offerId, builder.offerDealStatus);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof WaitingListSeatOfferDealClosed))
			return false;
		WaitingListSeatOfferDealClosed other = (WaitingListSeatOfferDealClosed) o;
		return equals(header, other.header)
				&& equals(tableInfo, other.tableInfo)
				&& equals(offerId, other.offerId)
				&& equals(offerDealStatus, other.offerDealStatus);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The four field hashes fold as ((h*37+t)*37+o)*37+s. Enum hashCode is identity-based, so
		// equal messages hash alike within one JVM, but the value can differ from one run to the
		// next.
		return result != 0 ? result : (
			hashCode = (
				(
					(
						((header != null ? header.hashCode() : 0) * 37 + (tableInfo != null ? tableInfo.hashCode() : 0)) * 37
						+ (offerId != null ? offerId.hashCode() : 0)) * 37
					+ (offerDealStatus != null ? offerDealStatus.hashCode() : 0))));

	}

	public static final class Builder extends com.squareup.wire.Message.Builder<WaitingListSeatOfferDealClosed> {

		public MessageHeader header;
		public TableInfo tableInfo;
		public String offerId;
		public OfferDealStatus offerDealStatus;

		public Builder() {
		}

		/**
		 * A null message skips the copy, and all four fields stay null.
		 */
		public Builder(WaitingListSeatOfferDealClosed message) {
			super(message);
			if (message == null)
				return;
			this.header = message.header;
			this.tableInfo = message.tableInfo;
			this.offerId = message.offerId;
			this.offerDealStatus = message.offerDealStatus;
		}

		public Builder setHeader(MessageHeader value) {
			this.header = value;
			return this;
		}

		public Builder setTableInfo(TableInfo value) {
			this.tableInfo = value;
			return this;
		}

		public Builder setOfferId(String value) {
			this.offerId = value;
			return this;
		}

		public Builder setOfferDealStatus(OfferDealStatus value) {
			this.offerDealStatus = value;
			return this;
		}

		/**
		 * No required-field check is done, so a closure with null fields, including a null status,
		 * still builds.
		 */
		@Override
		public WaitingListSeatOfferDealClosed build() {
			return new WaitingListSeatOfferDealClosed(this);
		}

	}

}
