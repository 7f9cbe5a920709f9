/*
 * Decides whether the price-reveal coachmark may show this session, setting the shared flag only
 * when ids are stored, the nudge window is open and today's session count is under the daily
 * limit.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class PriceRevealSessionCheck(
    private val viewModel: PriceRevealViewModel,
    private val shownFlag: Ref.BooleanRef
) {
    suspend fun check() {
        val ids = viewModel.store.collectIds() ?: return
        if (ids.isEmpty()) return
        if (!PriceRevealViewModel.isNudgeWindow()) return
        val oldDay = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
        val currentDay = TimeUnit.MILLISECONDS.toDays(viewModel.store.collectSessionCountTimestamp() ?: 0)
        // A new day has started since the last recorded session: reset the count
        if (oldDay > currentDay) viewModel.store.clearSessionCount()
        val seen = viewModel.store.collectSessionCount() ?: 0
        val sessionPerDay = PriceRevealViewModel.getCoachmarkConfig()?.sessionPerDay ?: 0
        // With no config the limit is 0 and the flag stays unset; e.g. a limit of 2 with 1 seen
        // sets it.
        if (seen < sessionPerDay) shownFlag.element = true
    }
}
