/*
 * Pairs a game card with a count, both changeable after creation.
 */
package com.bralevo.live.core.api.game

import com.bralevo.live.protocol.GameCard

class HiloStatisticItem(
    var card: GameCard,
    var cardCount: Int
)
