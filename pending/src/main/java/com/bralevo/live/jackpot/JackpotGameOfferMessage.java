/*
 * Builds the message the jackpot ceremony page receives for a live offer. The parent takes the
 * winning level and the level states. This class adds the win amount formatted as money, the
 * winning sequence and the grey elements, each level turned to a string in offer order, plus the
 * offer's timeout.
 */
package com.bralevo.live.jackpot;

import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.game.JackpotGameOffer;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class JackpotGameOfferMessage extends JackpotOfflineGameMessage {
    public List<String> winningSequence = new ArrayList<>();
    public List<String> greyElements = new ArrayList<>();
    public int timeout;

    public JackpotGameOfferMessage(JackpotGameOffer gameOffer){
        super(gameOffer.winLevel.aogLevel, gameOffer.jackpotInfo.levelStates);
        winAmount = Utils.formatMoneyString(gameOffer.winAmount.longValue());
        for (JackpotLevel jpLevel : gameOffer.winningSequence) {
            winningSequence.add(aogLevelToString(jpLevel.aogLevel));
        }
        for (JackpotLevel jpLevel : gameOffer.elements) {
            greyElements.add(aogLevelToString(jpLevel.aogLevel));
        }
        timeout = gameOffer.timeout;
    }
}
