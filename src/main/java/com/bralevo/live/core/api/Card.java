/*
 * Models one playing card as a Suit and Face pair. A card can be built from int codes, from a
 * two-character text code, or from a protocol card constant, and there are also placeholder cards
 * flagged as hidden, invisible or canceled. Suit and Face each carry a lookup index, a parse
 * character, drawable resource ids and a drawing symbol; their lookups scan values() and throw
 * IllegalArgumentException when nothing matches. The two fromNL factories choose between a real
 * card and the hidden placeholder, and getValue gives the blackjack point value.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.R;
import com.bralevo.live.proto.game.BlackjackCard;
import com.bralevo.live.ui.views.cards.CardConfig;

public class Card {

    /**
     * Set only by the (String, int) constructor. The other constructors leave it 0, and the
     * placeholder factories pass 0 explicitly.
     */
    protected int cardSyncCode;

    public enum Color {
        RED, BLACK;
    }

    public enum Suit {
        SPADES(3, 'S', R.drawable.bjk_card_spades, Color.BLACK, '\u2660'),
        HEARTS(2, 'H', R.drawable.bjk_card_hearts, Color.RED, '\u2665'),
        DIAMONDS(1, 'D', R.drawable.bjk_card_diamonds, Color.RED, '\u2666'),
        CLUBS(0, 'C', R.drawable.bjk_card_clubs, Color.BLACK, '\u2663');

        /**
         * Upper-cases first, so 'h' and 'H' both resolve to HEARTS. A character that matches no
         * suit, such as 'X', throws IllegalArgumentException.
         */
        static Suit getFromCharCode(char charCode) {
            charCode = Character.toUpperCase(charCode);
            for (Suit suit : values()) {
                if (charCode == suit.charCode) {
                    return suit;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Matches against index rather than ordinal, so 0 gives CLUBS and 3 gives SPADES; any code
         * outside 0..3 throws IllegalArgumentException.
         */
        static Suit getFromCode(int code) {
            for (Suit suit : values()) {
                if (code == suit.index) {
                    return suit;
                }
            }
            throw new IllegalArgumentException();
        }

        public final int resId;
        /**
         * charCode is used for parsing and toString, while drawingCharCode is the Unicode suit
         * symbol that getCharCode returns for rendering.
         */
        private final char charCode;
        private final char drawingCharCode;
        public final Color cardColor;
        public final int index;

        private Suit(int index, char charCode, int resId, Color cardColor, char drawingCharCode) {
            this.charCode = charCode;
            this.resId = resId;
            this.cardColor = cardColor;
            this.index = index;
            this.drawingCharCode = drawingCharCode;
        }
        /**
         * Resolves the suit's RED or BLACK group to the actual color value held by the supplied
         * config, so the enum itself stores no color value.
         */
        public int getColor(CardConfig config) {
            switch (cardColor){
                case BLACK:
                    return config.getBlackColor();
                case RED:
                    return config.getRedColor();
                default:
                    // Reached only if Color gains a constant that is not handled above.
                    throw new AssertionError();
            }
        }
        public char getCharCode() {
            return drawingCharCode;
        }
    }

    public enum Face {
        /**
         * index runs from 0 for _2 up to 11 for KING, with ACE at 12, so ranking by index puts the
         * ace highest. This differs from declaration order, where ACE comes first and its ordinal
         * is 0.
         */
        ACE(12, 'A', R.drawable.bjk_card_black_ace, R.drawable.bjk_card_red_ace),
        _2(0, '2', R.drawable.bjk_card_black_2, R.drawable.bjk_card_red_2),
        _3(1, '3', R.drawable.bjk_card_black_3, R.drawable.bjk_card_red_3),
        _4(2, '4', R.drawable.bjk_card_black_4, R.drawable.bjk_card_red_4),
        _5(3, '5', R.drawable.bjk_card_black_5, R.drawable.bjk_card_red_5),
        _6(4, '6', R.drawable.bjk_card_black_6, R.drawable.bjk_card_red_6),
        _7(5, '7', R.drawable.bjk_card_black_7, R.drawable.bjk_card_red_7),
        _8(6, '8', R.drawable.bjk_card_black_8, R.drawable.bjk_card_red_8),
        _9(7, '9', R.drawable.bjk_card_black_9, R.drawable.bjk_card_red_9),
        /**
         * _10 parses from the single character '1', because text codes carry one face character.
         * For example, "S10" is read as 'S' then '1', and the trailing '0' is never read.
         */
        _10(8, '1', R.drawable.bjk_card_black_10, R.drawable.bjk_card_red_10),
        JACK(9, 'J', R.drawable.bjk_card_black_jack, R.drawable.bjk_card_red_jack),
        QUEEN(10, 'Q', R.drawable.bjk_card_black_queen, R.drawable.bjk_card_red_queen),
        KING(11, 'K', R.drawable.bjk_card_black_king, R.drawable.bjk_card_red_king);

        /**
         * Digits are unaffected by toUpperCase, while letters match case-insensitively, so 'q'
         * gives QUEEN; an unknown character throws IllegalArgumentException.
         */
        static Face getFromCharCode(char charCode) {
            charCode = Character.toUpperCase(charCode);
            for (Face face : values()) {
                if (charCode == face.charCode) {
                    return face;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Codes outside 0..12 throw IllegalArgumentException.
         */
        static Face getFromCode(int code) {
            for (Face face : values()) {
                if (code == face.index) {
                    return face;
                }
            }
            throw new IllegalArgumentException();
        }

        public final int resIdBlack;
        public final int resIdRed;
        private final char charCode;
        public final int index;

        private Face(int index, char charCode, int resIdBlack, int resIdRed) {
            this.charCode = charCode;
            this.resIdBlack = resIdBlack;
            this.resIdRed = resIdRed;
            this.index = index;
        }

        /**
         * Returns a new one-element array on each call. _10 draws as '=' rather than as its parse
         * character '1'.
         */
        public char[] getCharCode() {
            if (this == _10) {
                return new char[]{'='};
            }
            return new char[]{charCode};
        }
    }

    protected Face face;
    protected Suit suit;

    /**
     * The three flags are independent, and each factory below sets just one of them. toString
     * checks invisible before isHidden.
     */
    protected boolean isHidden = false;
    protected boolean isCanceled = false;

    private boolean invisible = false;

    /**
     * Int codes are matched against Suit.index and Face.index, so (2, 12) gives the ace of hearts
     * and (0, 0) gives the two of clubs.
     */
    public Card(int suitCode, int faceCode) {
        this.face = Face.getFromCode(faceCode);
        this.suit = Suit.getFromCode(suitCode);
    }

    public Card(Suit suit, Face face) {
        this.suit = suit;
        this.face = face;
    }

    /**
     * Maps each protocol constant to its suit and face by letter and rank. HIDDEN becomes a clubs
     * ace with isHidden set, which matches the card that getHiddenCard builds.
     */
    public Card(com.bralevo.live.protocol.Card card) {
        switch (card) {
            case C2:
                suit = Suit.CLUBS;
                face = Face._2;
                break;
            case C3:
                suit = Suit.CLUBS;
                face = Face._3;
                break;
            case C4:
                suit = Suit.CLUBS;
                face = Face._4;
                break;
            case C5:
                suit = Suit.CLUBS;
                face = Face._5;
                break;
            case C6:
                suit = Suit.CLUBS;
                face = Face._6;
                break;
            case C7:
                suit = Suit.CLUBS;
                face = Face._7;
                break;
            case C8:
                suit = Suit.CLUBS;
                face = Face._8;
                break;
            case C9:
                suit = Suit.CLUBS;
                face = Face._9;
                break;
            case C10:
                suit = Suit.CLUBS;
                face = Face._10;
                break;
            case CJ:
                suit = Suit.CLUBS;
                face = Face.JACK;
                break;
            case CQ:
                suit = Suit.CLUBS;
                face = Face.QUEEN;
                break;
            case CK:
                suit = Suit.CLUBS;
                face = Face.KING;
                break;
            case CA:
                suit = Suit.CLUBS;
                face = Face.ACE;
                break;
            case D2:
                suit = Suit.DIAMONDS;
                face = Face._2;
                break;
            case D3:
                suit = Suit.DIAMONDS;
                face = Face._3;
                break;
            case D4:
                suit = Suit.DIAMONDS;
                face = Face._4;
                break;
            case D5:
                suit = Suit.DIAMONDS;
                face = Face._5;
                break;
            case D6:
                suit = Suit.DIAMONDS;
                face = Face._6;
                break;
            case D7:
                suit = Suit.DIAMONDS;
                face = Face._7;
                break;
            case D8:
                suit = Suit.DIAMONDS;
                face = Face._8;
                break;
            case D9:
                suit = Suit.DIAMONDS;
                face = Face._9;
                break;
            case D10:
                suit = Suit.DIAMONDS;
                face = Face._10;
                break;
            case DJ:
                suit = Suit.DIAMONDS;
                face = Face.JACK;
                break;
            case DQ:
                suit = Suit.DIAMONDS;
                face = Face.QUEEN;
                break;
            case DK:
                suit = Suit.DIAMONDS;
                face = Face.KING;
                break;
            case DA:
                suit = Suit.DIAMONDS;
                face = Face.ACE;
                break;
            case H2:
                suit = Suit.HEARTS;
                face = Face._2;
                break;
            case H3:
                suit = Suit.HEARTS;
                face = Face._3;
                break;
            case H4:
                suit = Suit.HEARTS;
                face = Face._4;
                break;
            case H5:
                suit = Suit.HEARTS;
                face = Face._5;
                break;
            case H6:
                suit = Suit.HEARTS;
                face = Face._6;
                break;
            case H7:
                suit = Suit.HEARTS;
                face = Face._7;
                break;
            case H8:
                suit = Suit.HEARTS;
                face = Face._8;
                break;
            case H9:
                suit = Suit.HEARTS;
                face = Face._9;
                break;
            case H10:
                suit = Suit.HEARTS;
                face = Face._10;
                break;
            case HJ:
                suit = Suit.HEARTS;
                face = Face.JACK;
                break;
            case HQ:
                suit = Suit.HEARTS;
                face = Face.QUEEN;
                break;
            case HK:
                suit = Suit.HEARTS;
                face = Face.KING;
                break;
            case HA:
                suit = Suit.HEARTS;
                face = Face.ACE;
                break;
            case S2:
                suit = Suit.SPADES;
                face = Face._2;
                break;
            case S3:
                suit = Suit.SPADES;
                face = Face._3;
                break;
            case S4:
                suit = Suit.SPADES;
                face = Face._4;
                break;
            case S5:
                suit = Suit.SPADES;
                face = Face._5;
                break;
            case S6:
                suit = Suit.SPADES;
                face = Face._6;
                break;
            case S7:
                suit = Suit.SPADES;
                face = Face._7;
                break;
            case S8:
                suit = Suit.SPADES;
                face = Face._8;
                break;
            case S9:
                suit = Suit.SPADES;
                face = Face._9;
                break;
            case S10:
                suit = Suit.SPADES;
                face = Face._10;
                break;
            case SJ:
                suit = Suit.SPADES;
                face = Face.JACK;
                break;
            case SQ:
                suit = Suit.SPADES;
                face = Face.QUEEN;
                break;
            case SK:
                suit = Suit.SPADES;
                face = Face.KING;
                break;
            case SA:
                suit = Suit.SPADES;
                face = Face.ACE;
                break;
            case HIDDEN:
                suit = Suit.CLUBS;
                face = Face.ACE;
                isHidden = true;
                break;
            default:
                break;
        }
    }

    /**
     * Expects at least two characters, with the suit letter first and the face character second,
     * so "DK" is the king of diamonds. Shorter input makes charAt throw
     * StringIndexOutOfBoundsException.
     */
    public Card(String card) {
        init(card);
    }

    public Card(String card, int cardSync) {
        cardSyncCode = cardSync;
        init(card);
    }

    /**
     * Only the first two characters are read, so "C10" yields CLUBS and _10 via '1'. Because this
     * method is protected and called from constructors, a subclass override runs before that
     * subclass's own field initialisers.
     */
    protected void init(String card) {
        suit = Suit.getFromCharCode(card.charAt(0));
        face = Face.getFromCharCode(card.charAt(1));
    }

    public boolean isAce() {
        return face == Face.ACE;
    }

    public int getCardSyncCode() {
        return cardSyncCode;
    }
    
    public Face getFace() {
        return face;
    }

    public Suit getSuit() {
        return suit;
    }

    /**
     * Returns the rank index, not the ordinal: 0 for _2 through 12 for ACE.
     */
    public int getFaceZeroBasedIndex() {
        return face.index;
    }

    /**
     * Pip cards score their number, JACK, QUEEN and KING score 10, and ACE scores 1 here; isAce
     * lets callers single out aces.
     */
    public int getValue() {
        switch (face) {
            case _2:
                return 2;
            case _3:
                return 3;
            case _4:
                return 4;
            case _5:
                return 5;
            case _6:
                return 6;
            case _7:
                return 7;
            case _8:
                return 8;
            case _9:
                return 9;
            case _10:
                return 10;
            case ACE:
                return 1;
            case JACK:
                return 10;
            case KING:
                return 10;
            case QUEEN:
                return 10;
        }
        return 0;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * Each placeholder is a new clubs ace with sync code 0, and only its flag tells it apart from
     * a real ace of clubs. Check the flags before reading suit or face.
     */
    public static Card getHiddenCard() {
        Card card = new Card("CA", 0);
        card.isHidden = true;
        return card;
    }

    public static Card getInvisibleCard() {
        Card card = new Card("CA", 0);
        card.invisible = true;
        return card;
    }

    public static Card getCanceledCard() {
        Card card = new Card("CA", 0);
        card.isCanceled = true;
        return card;
    }

    /**
     * hidden is a nullable Boolean, and null counts as not hidden. Otherwise the suit and value
     * int codes go through the (int, int) constructor, so suit 1 with value 9 gives the jack of
     * diamonds.
     */
    public static Card fromNL(BlackjackCard card) {
        if (card.hidden != null && card.hidden) {
            return Card.getHiddenCard();
        }
        return new Card(card.card.suit.getValue(), card.card.value.getValue());
    }

    /**
     * A zero protocol value yields the hidden placeholder. Any other constant is parsed from its
     * name, so "H10" gives HEARTS via 'H' and _10 via '1'.
     */
    public static Card fromNL(com.bralevo.live.protocol.Card nlCard) {
        if (nlCard.getValue() != 0) {
            return new Card(nlCard.name());
        }
        return Card.getHiddenCard();
    }

    @Override
    public String toString() {
        // Prints the parse characters, for example "Card[S,A]", and a ten prints "1" rather than
        // the '=' drawing symbol. invisible takes precedence over Hidden, and a canceled card
        // prints as its clubs ace, "Card[C,A]".
        return "Card[" + (invisible ? "invisible" : isHidden ? "Hidden" : (suit.charCode + "," + face.charCode)) + "]";
    }
}
