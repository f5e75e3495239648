/*
 * GameRoundState holds the state of one game round as a choice among three variants: a roulette
 * result, a list of spin-win wheel positions, or a card game made of per-hand states. Every
 * message is immutable, and changes go through a nested Builder. newBuilder() copies a message's
 * fields and unknown fields into a builder, and build() passes them back to the full constructor.
 * Wire encodes and decodes each type through its static ADAPTER, which reads the @WireField tags
 * and adapter names by reflection. Unknown fields are kept on every message and count in equals
 * and hashCode.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.protocol.ActionType;
import com.bralevo.live.protocol.BetType;
import com.bralevo.live.protocol.Card;
import com.bralevo.live.protocol.SpinWinWheelPosition;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class GameRoundState extends Message<GameRoundState, GameRoundState.Builder> {
  public static final ProtoAdapter<GameRoundState> ADAPTER = ProtoAdapter.newMessageAdapter(GameRoundState.class);

  private static final long serialVersionUID = 0L;

  /**
   * Tags 1, 2 and 3 identify the three variants on the wire, not the Java field names, so the tag
   * numbers must stay fixed even if fields are renamed.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.game.GameRoundState$RouletteGame#ADAPTER"
  )
  public final RouletteGame roulette;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.game.GameRoundState$SpinWinGame#ADAPTER"
  )
  public final SpinWinGame spinWin;

  @WireField(
      tag = 3,
      adapter = "com.bralevo.live.proto.game.GameRoundState$CardGame#ADAPTER"
  )
  public final CardGame cardGame;

  /**
   * Shorthand for values made in code, which carry no unknown fields.
   */
  public GameRoundState(RouletteGame roulette, SpinWinGame spinWin, CardGame cardGame) {
    this(roulette, spinWin, cardGame, ByteString.EMPTY);
  }

  public GameRoundState(RouletteGame roulette, SpinWinGame spinWin, CardGame cardGame,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // At most one variant may be set. With roulette and cardGame both non-null the count is 2 and
    // the constructor throws. All three null is accepted and means no variant was chosen.
    if (Internal.countNonNull(roulette, spinWin, cardGame) > 1) {
      throw new IllegalArgumentException("at most one of roulette, spinWin, cardGame may be non-null");
    }
    this.roulette = roulette;
    this.spinWin = spinWin;
    this.cardGame = cardGame;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roulette = roulette;
    builder.spinWin = spinWin;
    builder.cardGame = cardGame;
    // Copies unknown fields over so that data decoded under a newer schema survives a trip through
    // the builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameRoundState)) return false;
    GameRoundState o = (GameRoundState) other;
    // Unknown fields take part in equality, so two values with the same variant but different
    // unrecognised bytes are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(roulette, o.roulette)
        && Internal.equals(spinWin, o.spinWin)
        && Internal.equals(cardGame, o.cardGame);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message, and 0 means not yet computed; a value whose real
    // hash is 0 is recomputed on every call but stays correct. Each step multiplies by 37 and adds
    // the next field's hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (roulette != null ? roulette.hashCode() : 0);
      result = result * 37 + (spinWin != null ? spinWin.hashCode() : 0);
      result = result * 37 + (cardGame != null ? cardGame.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Roulette variant, holding a single integer result under tag 1.
   */
  public static final class RouletteGame extends Message<RouletteGame, RouletteGame.Builder> {
    public static final ProtoAdapter<RouletteGame> ADAPTER = ProtoAdapter.newMessageAdapter(RouletteGame.class);

    private static final long serialVersionUID = 0L;

    /**
     * Default for result. The constructor does not apply it, so a message built without a result
     * holds null, and Internal.equals treats that null as different from 0.
     */
    public static final Integer DEFAULT_RESULT = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer result;

    public RouletteGame(Integer result) {
      this(result, ByteString.EMPTY);
    }

    public RouletteGame(Integer result, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.result = result;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.result = result;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RouletteGame)) return false;
      RouletteGame o = (RouletteGame) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(result, o.result);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Here result is the local hash being built, and this.result is the field it shadows.
        result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<RouletteGame, Builder> {
      public Integer result;

      public Builder() {
      }

      public Builder result(Integer result) {
        this.result = result;
        return this;
      }

      @Override
      public RouletteGame build() {
        // buildUnknownFields() hands over whatever unknown fields were added to this builder, or
        // an empty set if none were.
        return new RouletteGame(result, super.buildUnknownFields());
      }
    }
  }

  /**
   * Spin-win variant, holding the ordered list of wheel positions under tag 1.
   */
  public static final class SpinWinGame extends Message<SpinWinGame, SpinWinGame.Builder> {
    public static final ProtoAdapter<SpinWinGame> ADAPTER = ProtoAdapter.newMessageAdapter(SpinWinGame.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.protocol.SpinWinWheelPosition#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<SpinWinWheelPosition> spins;

    public SpinWinGame(List<SpinWinWheelPosition> spins) {
      this(spins, ByteString.EMPTY);
    }

    public SpinWinGame(List<SpinWinWheelPosition> spins, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Stores an immutable copy, so the caller or builder can keep changing its own list without
      // affecting this message. Every repeated field below is handled the same way.
      this.spins = Internal.immutableCopyOf("spins", spins);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Gives the builder its own mutable copy, because the message's list cannot be changed.
      builder.spins = Internal.copyOf("spins", spins);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SpinWinGame)) return false;
      SpinWinGame o = (SpinWinGame) other;
      // spins is never null once constructed, so plain List.equals is enough. It compares elements
      // in order, so the same positions in a different order are unequal.
      return unknownFields().equals(o.unknownFields())
          && spins.equals(o.spins);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + spins.hashCode();
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<SpinWinGame, Builder> {
      public List<SpinWinWheelPosition> spins;

      public Builder() {
        // Starts with an empty mutable list so callers can add to builder.spins directly and
        // build() always receives a list.
        spins = Internal.newMutableList();
      }

      public Builder spins(List<SpinWinWheelPosition> spins) {
        // Rejects null elements up front, then keeps the caller's own list rather than a copy, so
        // any change the caller makes before build() is seen by build().
        Internal.checkElementsNotNull(spins);
        this.spins = spins;
        return this;
      }

      @Override
      public SpinWinGame build() {
        return new SpinWinGame(spins, super.buildUnknownFields());
      }
    }
  }

  /**
   * Card-game variant: a list of per-hand states under tag 1, each with its cards, actions, status
   * and bet combinations.
   */
  public static final class CardGame extends Message<CardGame, CardGame.Builder> {
    public static final ProtoAdapter<CardGame> ADAPTER = ProtoAdapter.newMessageAdapter(CardGame.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.game.GameRoundState$CardGame$HandState#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<HandState> hands;

    public CardGame(List<HandState> hands) {
      this(hands, ByteString.EMPTY);
    }

    public CardGame(List<HandState> hands, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // hands is copied into an immutable list, so it is never null and is fixed once constructed.
      this.hands = Internal.immutableCopyOf("hands", hands);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.hands = Internal.copyOf("hands", hands);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CardGame)) return false;
      CardGame o = (CardGame) other;
      return unknownFields().equals(o.unknownFields())
          && hands.equals(o.hands);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + hands.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * The numbers are wire values and differ from ordinals. There is no constant for 2, so
     * HAND_STATUS_CANCELED has ordinal 2 but value 3.
     */
    public enum HandStatus implements WireEnum {
      HAND_STATUS_NONE(0),

      HAND_STATUS_ACTIVE(1),

      HAND_STATUS_CANCELED(3),

      HAND_STATUS_BROKEN(4);

      public static final ProtoAdapter<HandStatus> ADAPTER = ProtoAdapter.newEnumAdapter(HandStatus.class);

      private final int value;

      HandStatus(int value) {
        this.value = value;
      }

      /**
       * Return the constant for {@code value} or null.
       */
      public static HandStatus fromValue(int value) {
        // Maps a wire number back to its constant. 2, negative numbers and any other unlisted
        // number give null, so callers must handle a null result.
        switch(value) {
          case 0: return HAND_STATUS_NONE;
          case 1: return HAND_STATUS_ACTIVE;
          case 3: return HAND_STATUS_CANCELED;
          case 4: return HAND_STATUS_BROKEN;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        // Returns the wire number, not ordinal(); encoding has to use this value.
        return value;
      }
    }

    /**
     * Outcome of a bet, numbered 0 to 3 with no gaps, so value and ordinal match for every
     * constant.
     */
    public enum Result implements WireEnum {
      NONE(0),

      LOSE(1),

      TIE(2),

      WIN(3);

      public static final ProtoAdapter<Result> ADAPTER = ProtoAdapter.newEnumAdapter(Result.class);

      private final int value;

      Result(int value) {
        this.value = value;
      }

      /**
       * Return the constant for {@code value} or null.
       */
      public static Result fromValue(int value) {
        // Any number outside 0 to 3 gives null rather than an exception.
        switch(value) {
          case 0: return NONE;
          case 1: return LOSE;
          case 2: return TIE;
          case 3: return WIN;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    /**
     * Groups card combinations under one bet type, together with the outcome of that bet.
     */
    public static final class BetTypeCardCombination extends Message<BetTypeCardCombination, BetTypeCardCombination.Builder> {
      public static final ProtoAdapter<BetTypeCardCombination> ADAPTER = ProtoAdapter.newMessageAdapter(BetTypeCardCombination.class);

      private static final long serialVersionUID = 0L;

      /**
       * Defaults for betType and result. The constructor does not fill them in, so a combination
       * built without them holds null.
       */
      public static final BetType DEFAULT_BETTYPE = BetType.BET_ROL_STRAIGHT_0;

      public static final Result DEFAULT_RESULT = Result.NONE;

      /**
       * Tag 4 although declared first. This message uses tags 2, 3 and 4, not 1. Only the tags
       * matter on the wire, so field order in Java can change freely but the numbers cannot.
       */
      @WireField(
          tag = 4,
          adapter = "com.bralevo.live.proto.game.CardCombinationData#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<CardCombinationData> combinations;

      @WireField(
          tag = 2,
          adapter = "com.bralevo.live.protocol.BetType#ADAPTER"
      )
      public final BetType betType;

      @WireField(
          tag = 3,
          adapter = "com.bralevo.live.proto.game.GameRoundState$CardGame$Result#ADAPTER"
      )
      public final Result result;

      public BetTypeCardCombination(List<CardCombinationData> combinations, BetType betType, Result result) {
        this(combinations, betType, result, ByteString.EMPTY);
      }

      public BetTypeCardCombination(List<CardCombinationData> combinations, BetType betType,
          Result result, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.combinations = Internal.immutableCopyOf("combinations", combinations);
        this.betType = betType;
        this.result = result;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.combinations = Internal.copyOf("combinations", combinations);
        builder.betType = betType;
        builder.result = result;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BetTypeCardCombination)) return false;
        BetTypeCardCombination o = (BetTypeCardCombination) other;
        // The combinations list compares element by element in order; betType and result may each
        // be null, and two nulls compare equal.
        return unknownFields().equals(o.unknownFields())
            && combinations.equals(o.combinations)
            && Internal.equals(betType, o.betType)
            && Internal.equals(result, o.result);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + combinations.hashCode();
          result = result * 37 + (betType != null ? betType.hashCode() : 0);
          // this.result is the field; the bare name result is the local hash, which shadows it
          // here.
          result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<BetTypeCardCombination, Builder> {
        public List<CardCombinationData> combinations;

        public BetType betType;

        public Result result;

        public Builder() {
          // Begins with an empty mutable list, while betType and result stay null until set.
          combinations = Internal.newMutableList();
        }

        public Builder combinations(List<CardCombinationData> combinations) {
          // Null elements are refused here, and the caller's list is then kept without copying.
          Internal.checkElementsNotNull(combinations);
          this.combinations = combinations;
          return this;
        }

        public Builder betType(BetType betType) {
          this.betType = betType;
          return this;
        }

        public Builder result(Result result) {
          this.result = result;
          return this;
        }

        @Override
        public BetTypeCardCombination build() {
          return new BetTypeCardCombination(combinations, betType, result, super.buildUnknownFields());
        }
      }
    }

    /**
     * State of one hand in a card round: its identifier, cards, whether it qualified, actions
     * taken, status and per-bet combinations.
     */
    public static final class HandState extends Message<HandState, HandState.Builder> {
      public static final ProtoAdapter<HandState> ADAPTER = ProtoAdapter.newMessageAdapter(HandState.class);

      private static final long serialVersionUID = 0L;

      /**
       * Defaults for qualified and status. The constructor does not apply them, so a hand built
       * without these fields holds null, not false or HAND_STATUS_NONE.
       */
      public static final Boolean DEFAULT_QUALIFIED = false;

      public static final HandStatus DEFAULT_STATUS = HandStatus.HAND_STATUS_NONE;

      @WireField(
          tag = 1,
          adapter = "com.bralevo.live.proto.game.HandIdentifier#ADAPTER"
      )
      public final HandIdentifier identifier;

      @WireField(
          tag = 2,
          adapter = "com.bralevo.live.protocol.Card#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<Card> cards;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean qualified;

      @WireField(
          tag = 4,
          adapter = "com.bralevo.live.protocol.ActionType#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<ActionType> actions;

      @WireField(
          tag = 5,
          adapter = "com.bralevo.live.proto.game.GameRoundState$CardGame$HandStatus#ADAPTER"
      )
      public final HandStatus status;

      @WireField(
          tag = 6,
          adapter = "com.bralevo.live.proto.game.GameRoundState$CardGame$BetTypeCardCombination#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<BetTypeCardCombination> combinations;

      public HandState(HandIdentifier identifier, List<Card> cards, Boolean qualified,
          List<ActionType> actions, HandStatus status,
          List<BetTypeCardCombination> combinations) {
        this(identifier, cards, qualified, actions, status, combinations, ByteString.EMPTY);
      }

      public HandState(HandIdentifier identifier, List<Card> cards, Boolean qualified,
          List<ActionType> actions, HandStatus status,
          List<BetTypeCardCombination> combinations, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Scalar and message fields are stored as given and may be null. Each of the three lists
        // is copied into an immutable list, so a built hand never has a null list.
        this.identifier = identifier;
        this.cards = Internal.immutableCopyOf("cards", cards);
        this.qualified = qualified;
        this.actions = Internal.immutableCopyOf("actions", actions);
        this.status = status;
        this.combinations = Internal.immutableCopyOf("combinations", combinations);
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.identifier = identifier;
        builder.cards = Internal.copyOf("cards", cards);
        builder.qualified = qualified;
        builder.actions = Internal.copyOf("actions", actions);
        builder.status = status;
        builder.combinations = Internal.copyOf("combinations", combinations);
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HandState)) return false;
        HandState o = (HandState) other;
        // All six fields plus unknown fields must match. cards, actions and combinations compare
        // in order, so the same cards dealt in a different order make the hands unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(identifier, o.identifier)
            && cards.equals(o.cards)
            && Internal.equals(qualified, o.qualified)
            && actions.equals(o.actions)
            && Internal.equals(status, o.status)
            && combinations.equals(o.combinations);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          // Same cached 37-multiplier hash as the other messages, taken over unknown fields and
          // then the six fields in declaration order.
          result = unknownFields().hashCode();
          result = result * 37 + (identifier != null ? identifier.hashCode() : 0);
          result = result * 37 + cards.hashCode();
          result = result * 37 + (qualified != null ? qualified.hashCode() : 0);
          result = result * 37 + actions.hashCode();
          result = result * 37 + (status != null ? status.hashCode() : 0);
          result = result * 37 + combinations.hashCode();
          hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<HandState, Builder> {
        public HandIdentifier identifier;

        public List<Card> cards;

        public Boolean qualified;

        public List<ActionType> actions;

        public HandStatus status;

        public List<BetTypeCardCombination> combinations;

        /**
         * The three repeated fields start as empty mutable lists, and the three single fields
         * start as null.
         */
        public Builder() {
          cards = Internal.newMutableList();
          actions = Internal.newMutableList();
          combinations = Internal.newMutableList();
        }

        public Builder identifier(HandIdentifier identifier) {
          this.identifier = identifier;
          return this;
        }

        public Builder cards(List<Card> cards) {
          // Each list setter refuses null elements, then keeps the caller's list itself until
          // build() copies it.
          Internal.checkElementsNotNull(cards);
          this.cards = cards;
          return this;
        }

        public Builder qualified(Boolean qualified) {
          this.qualified = qualified;
          return this;
        }

        public Builder actions(List<ActionType> actions) {
          Internal.checkElementsNotNull(actions);
          this.actions = actions;
          return this;
        }

        public Builder status(HandStatus status) {
          this.status = status;
          return this;
        }

        public Builder combinations(List<BetTypeCardCombination> combinations) {
          Internal.checkElementsNotNull(combinations);
          this.combinations = combinations;
          return this;
        }

        @Override
        public HandState build() {
          // The constructor turns the three builder lists into immutable copies, so reusing the
          // builder afterwards does not change this hand.
          return new HandState(identifier, cards, qualified, actions, status, combinations, super.buildUnknownFields());
        }
      }
    }

    public static final class Builder extends Message.Builder<CardGame, Builder> {
      public List<HandState> hands;

      public Builder() {
        // Starts with an empty mutable list so callers can append hands directly.
        hands = Internal.newMutableList();
      }

      public Builder hands(List<HandState> hands) {
        // Null hands are refused before the list is stored.
        Internal.checkElementsNotNull(hands);
        this.hands = hands;
        return this;
      }

      @Override
      public CardGame build() {
        return new CardGame(hands, super.buildUnknownFields());
      }
    }
  }

  /**
   * The fields are public. Assigning two of them directly skips the clearing done by the setters
   * below, and build() would then throw.
   */
  public static final class Builder extends Message.Builder<GameRoundState, Builder> {
    public RouletteGame roulette;

    public SpinWinGame spinWin;

    public CardGame cardGame;

    public Builder() {
    }

    /**
     * Choosing one variant clears the other two, so a builder changed only through setters always
     * meets the constructor's at-most-one rule. For example, roulette(r) then cardGame(c) leaves
     * only cardGame set, and roulette(null) clears all three.
     */
    public Builder roulette(RouletteGame roulette) {
      this.roulette = roulette;
      this.spinWin = null;
      this.cardGame = null;
      return this;
    }

    public Builder spinWin(SpinWinGame spinWin) {
      this.spinWin = spinWin;
      this.roulette = null;
      this.cardGame = null;
      return this;
    }

    public Builder cardGame(CardGame cardGame) {
      this.cardGame = cardGame;
      this.roulette = null;
      this.spinWin = null;
      return this;
    }

    @Override
    public GameRoundState build() {
      // Passes the current fields through unchanged. It throws IllegalArgumentException only when
      // direct field writes have left two or more variants set.
      return new GameRoundState(roulette, spinWin, cardGame, super.buildUnknownFields());
    }
  }
}
