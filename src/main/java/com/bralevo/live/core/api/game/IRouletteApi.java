/*
 * Receives roulette updates, namely full statistics, recent numbers and table properties, plus a
 * reset of the full statistics.
 */
package com.bralevo.live.core.api.game;

import com.bralevo.live.proto.game.GameTableInfo;

import java.util.List;

public interface IRouletteApi {

    void onRouletteFullStats(int[] data);
    void onRouletteLastNumberStats(List<Integer> list);
    void onTablePropertiesUpdate(GameTableInfo.RouletteTableInfo rtInfo);

    void clearFullStats();
}
