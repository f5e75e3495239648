/*
 * Callback that receives a balance breakdown response.
 */
package com.bralevo.live.newlive2.responsehandlers

import com.bralevo.live.proto.user.BalanceBreakDownResponse

interface BalanceBreakdownCallback {
    fun onBalanceBreakdown(response: BalanceBreakDownResponse)
}
