/*
 * HandIdentifier identifies a card hand by an integer position and a HandType, which Wire encodes
 * under tags 2 and 3, with tag 1 unused. Values are immutable and are changed through the Builder.
 * newBuilder() copies both fields and any unknown fields, and equals and hashCode cover all three.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.protocol.HandType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class HandIdentifier extends Message<HandIdentifier, HandIdentifier.Builder> {
  public static final ProtoAdapter<HandIdentifier> ADAPTER = ProtoAdapter.newMessageAdapter(HandIdentifier.class);

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for position and hand. The constructor does not apply them, so an unset field stays
   * null, and equals treats null and the default as different.
   */
  public static final Integer DEFAULT_POSITION = 0;

  public static final HandType DEFAULT_HAND = HandType.HAND_NONE;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  @WireField(
      tag = 3,
      adapter = "com.bralevo.live.protocol.HandType#ADAPTER"
  )
  public final HandType hand;

  public HandIdentifier(Integer position, HandType hand) {
    this(position, hand, ByteString.EMPTY);
  }

  public HandIdentifier(Integer position, HandType hand, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both values are stored as given, and either may be null.
    this.position = position;
    this.hand = hand;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.position = position;
    builder.hand = hand;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HandIdentifier)) return false;
    HandIdentifier o = (HandIdentifier) other;
    // Unknown fields are compared first, then position and hand, with two nulls counting as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(position, o.position)
        && Internal.equals(hand, o.hand);
  }

  @Override
  public int hashCode() {
    // Cached hash with a multiplier of 37: unknown fields first, then position, then hand, with
    // nulls adding 0; 0 also marks the cache as empty.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (hand != null ? hand.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<HandIdentifier, Builder> {
    public Integer position;

    public HandType hand;

    public Builder() {
    }

    /**
     * Setters only assign a value and return the builder for chaining. Nothing is checked, so a
     * negative position is accepted.
     */
    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder hand(HandType hand) {
      this.hand = hand;
      return this;
    }

    @Override
    public HandIdentifier build() {
      return new HandIdentifier(position, hand, super.buildUnknownFields());
    }
  }
}
