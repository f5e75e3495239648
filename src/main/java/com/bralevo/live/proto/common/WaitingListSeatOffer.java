/*
 * Immutable protobuf message, encoded through Square Wire by its @ProtoField tags, that carries a
 * waiting-list seat offer: a header, table info, a timeout, a game table id and the offer id a
 * reply must reference. An instance comes either from the public constructor or from Builder.
 * Builder.build passes the builder's fields to the private constructor, which then hands the
 * builder to setBuilder. equals and hashCode cover all five fields, and hashCode caches its result
 * in the inherited hashCode field. No field is required, so build checks nothing and unset fields
 * stay null.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WaitingListSeatOffer extends Message {

	public static final String DEFAULT_OFFERID = "";
	/**
	 * The constructors never apply these DEFAULT_ constants, so a null timeout stays null and
	 * becomes 0 only where a reader substitutes the default.
	 */
	public static final Long DEFAULT_TIMEOUT = 0L;
	public static final Long DEFAULT_GAMETABLEID = 0L;

	private static final long serialVersionUID = 0L;

	/** Message header */
	@ProtoField(tag = 1)
	public final MessageHeader header;

	/**
	 * Each field is identified on the wire by its tag number, not by its name or position, so
	 * renumbering a tag breaks compatibility with peers that already encode this message.
	 */
	@ProtoField(tag = 11)
	public final TableInfo tableInfo;

	@ProtoField(tag = 12, type = Datatype.INT64)
	public final Long timeout;

	/** game table id */
	@ProtoField(tag = 13, type = Datatype.INT64)
	public final Long gameTableId;

	/** The id of offer to respond */
	@ProtoField(tag = 20, type = Datatype.STRING)
	public final String offerId;

	public WaitingListSeatOffer(MessageHeader header, TableInfo tableInfo, Long timeout, Long gameTableId, String offerId) {
		this.header = header;
		this.tableInfo = tableInfo;
		this.timeout = timeout;
		this.gameTableId = gameTableId;
		this.offerId = offerId;
	}

	/**
	 * setBuilder runs only after every field is assigned, and it passes the builder itself to the
	 * Message base class.
	 */
	private WaitingListSeatOffer(Builder builder) {
		this(builder.header, builder.tableInfo, builder.timeout, builder.gameTableId, builder.offerId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof WaitingListSeatOffer))
			return false;
		WaitingListSeatOffer other = (WaitingListSeatOffer) o;
		return equals(header, other.header)
				&& equals(tableInfo, other.tableInfo)
				&& equals(timeout, other.timeout)
				&& equals(gameTableId, other.gameTableId)
				&& equals(offerId, other.offerId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A cached 0 is read as "not yet computed", so a message whose fold comes to 0, for
		// instance one with every field null, recomputes the hash on every call.
		return result != 0 ? result : (
			hashCode = (
				(
					(
						(
							((header != null ? header.hashCode() : 0) * 37 + (tableInfo != null ? tableInfo.hashCode() : 0)) * 37
							+ (timeout != null ? timeout.hashCode() : 0)) * 37
						+ (gameTableId != null ? gameTableId.hashCode() : 0)) * 37
					+ (offerId != null ? offerId.hashCode() : 0))));

	}

	public static final class Builder extends com.squareup.wire.Message.Builder<WaitingListSeatOffer> {

		public MessageHeader header;
		public TableInfo tableInfo;
		public Long timeout;
		public Long gameTableId;
		public String offerId;

		public Builder() {
		}

		/**
		 * A null message leaves every field null, the same state the no-arg constructor gives.
		 */
		public Builder(WaitingListSeatOffer message) {
			super(message);
			if (message == null)
				return;
			this.header = message.header;
			this.tableInfo = message.tableInfo;
			this.timeout = message.timeout;
			this.gameTableId = message.gameTableId;
			this.offerId = message.offerId;
		}

		public Builder setHeader(MessageHeader value) {
			this.header = value;
			return this;
		}

		public Builder setTableInfo(TableInfo value) {
			this.tableInfo = value;
			return this;
		}

		public Builder setTimeout(Long value) {
			this.timeout = value;
			return this;
		}

		public Builder setGameTableId(Long value) {
			this.gameTableId = value;
			return this;
		}

		public Builder setOfferId(String value) {
			this.offerId = value;
			return this;
		}

		/**
		 * There is no required-field check, so any mix of null fields builds.
		 */
		@Override
		public WaitingListSeatOffer build() {
			return new WaitingListSeatOffer(this);
		}

	}

}
