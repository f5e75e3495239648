/*
 * Checks GameType's lookups: by numeric code, by core tag and by category, the round trip to and
 * from the Live2 protocol game type, and the help and rules file names.
 */
package com.bralevo.live.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class GameTypeTest {

    @Test
    public void aCodeGivesTheFirstTypeDeclaredWithIt() {
        // getGameType returns the first declared constant with the code, so a code shared by
        // several constants gives the earliest.
        assertEquals(GameType.Roulette, GameType.getGameType(7));
        assertEquals(GameType.SicBo, GameType.getGameType(1006));
        assertEquals(GameType.BaccaratNoComission, GameType.getGameType(0));
        // An unknown code gives null, unlike fromCoreString, which gives Invalid.
        assertNull(GameType.getGameType(12345));
    }

    @Test
    public void coreTagsNameTheirType() {
        assertEquals(GameType.UnlimitedBlackjack, GameType.fromCoreString("ubjl"));
        assertEquals(GameType.Invalid, GameType.fromCoreString("nothing"));
    }

    @Test
    public void categoriesListTheirTypesInDeclarationOrder() {
        // Types come in declaration order for their category.
        assertEquals(Arrays.asList(GameType.UnlimitedBlackjack, GameType.Blackjack, GameType.AllBetsBlackJack),
                GameType.getGames(GameCategory.Blackjack));
        // Invalid and SpinAWin both sit in the Invalid category.
        assertEquals(Arrays.asList(GameType.Invalid, GameType.SpinAWin), GameType.getGames(GameCategory.Invalid));
    }

    @Test
    public void everyLive2TypeConvertsBack() {
        for (GameType type : GameType.values()) {
            // Invalid, Slots and Jackpot are left out of the round trip; Invalid has no Live2 type
            // at all.
            if (type != GameType.Invalid && type != GameType.Slots && type != GameType.Jackpot) {
                assertEquals(type, GameType.convert(type.toLive2GameType()));
            }
        }
        assertNull(GameType.Invalid.toLive2GameType());
        // The jackpot French roulette protocol type also converts to FrenchRoulette, so convert
        // maps several protocol types to one GameType.
        assertEquals(GameType.FrenchRoulette,
                GameType.convert(com.bralevo.live.protocol.GameType.GAME_TYPE_ROULETTE_FRENCH_JACKPOT));
        // An unknown protocol type converts to Invalid.
        assertEquals(GameType.Invalid, GameType.convert(com.bralevo.live.protocol.GameType.GAME_TYPE_UNKNOWN));
    }

    @Test
    public void exclusiveRouletteHasItsOwnHelpButSingleZeroRules() {
        // ExclusiveRoulette has its own help name but reuses the single-zero rules.
        assertEquals("help_roulette_exclusive", GameType.ExclusiveRoulette.getHelpFileName());
        assertEquals("rules_roulette_single_zero", GameType.ExclusiveRoulette.getRulesFileName());
        // SicBo's help name is just the prefix, with nothing after it.
        assertEquals("help_", GameType.SicBo.getHelpFileName());
    }
}
