/*
 * Checks how Card is built: from a text code of suit letter then face, from numeric suit and face
 * codes, and from Live2 protocol cards, along with each card's counting value and the three
 * special cards that differ from a plain card only by a flag.
 */
package com.bralevo.live.core.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.proto.game.BlackjackCard;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;

import org.junit.Test;

public class CardTest {

    @Test
    public void aCardIsReadFromItsSuitLetterAndFaceInEitherCase() {
        // The first character is the suit and the rest the face; lower case is accepted.
        Card queen = new Card("hq");
        assertEquals(Card.Suit.HEARTS, queen.getSuit());
        assertEquals(Card.Face.QUEEN, queen.getFace());
        // ten is keyed by its first character
        assertEquals(Card.Face._10, new Card("D10").getFace());
        // A single character has no face part, so reading it throws
        // StringIndexOutOfBoundsException rather than IllegalArgumentException.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new Card("S"));
        // An unknown suit letter is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new Card("X2"));
    }

    @Test
    public void wireCodesRunClubsToSpadesAndTwoToAce() {
        // Suit codes run 0 to 3 and face codes 0 to 12: (0, 0) is the two of clubs and (3, 12) the
        // ace of spades.
        assertEquals(Card.Suit.CLUBS, new Card(0, 0).getSuit());
        assertEquals(Card.Face._2, new Card(0, 0).getFace());
        assertEquals(Card.Suit.SPADES, new Card(3, 12).getSuit());
        assertTrue(new Card(3, 12).isAce());
        // One past either range is refused.
        assertThrows(IllegalArgumentException.class, () -> new Card(4, 0));
        assertThrows(IllegalArgumentException.class, () -> new Card(0, 13));
    }

    @Test
    public void anAceCountsOneAndFacesTen() {
        // An ace is worth 1, king and ten 10, and a number card its number, 7 for the seven.
        assertEquals(1, new Card("SA").getValue());
        assertEquals(10, new Card("CK").getValue());
        assertEquals(10, new Card("D10").getValue());
        assertEquals(7, new Card("H7").getValue());
        // The ten's char code is one character, not two.
        assertArrayEquals(new char[]{'='}, Card.Face._10.getCharCode());
    }

    @Test
    public void hiddenInvisibleAndCanceledCardsAreTheAceOfClubsWithAFlag() {
        // All three special cards share the ace of clubs' suit and face, so only their flags tell
        // them apart from a real ace of clubs.
        for (Card card : new Card[]{Card.getHiddenCard(), Card.getInvisibleCard(), Card.getCanceledCard()}) {
            assertEquals(Card.Suit.CLUBS, card.getSuit());
            assertEquals(Card.Face.ACE, card.getFace());
        }
        assertTrue(Card.getHiddenCard().isHidden());
        assertTrue(Card.getInvisibleCard().isInvisible());
        assertTrue(Card.getCanceledCard().isCanceled());
    }

    @Test
    public void live2CardsAreHiddenOnlyWhenSaidSo() {
        // The protocol's HIDDEN card is hidden, while S10 keeps its face.
        assertTrue(Card.fromNL(com.bralevo.live.protocol.Card.HIDDEN).isHidden());
        assertEquals(Card.Face._10, Card.fromNL(com.bralevo.live.protocol.Card.S10).getFace());
        // A BlackjackCard is hidden only when its hidden flag is set; a dealt card keeps its suit
        // and face.
        assertTrue(Card.fromNL(new BlackjackCard.Builder().hidden(true).build()).isHidden());
        Card dealt = Card.fromNL(new BlackjackCard.Builder().card(new GameCard(CardSuit.DIAMONDS, CardValue.KING)).build());
        assertFalse(dealt.isHidden());
        assertEquals(Card.Suit.DIAMONDS, dealt.getSuit());
        assertEquals(Card.Face.KING, dealt.getFace());
    }
}
