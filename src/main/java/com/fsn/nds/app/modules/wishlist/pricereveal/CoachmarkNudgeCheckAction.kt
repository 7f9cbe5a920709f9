/*
 * Uses the coachmark config to decide whether the nudge window has ended, and if so wipes the
 * whole price reveal store.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import java.util.Calendar

class CoachmarkNudgeCheckAction(private val repository : PriceRevealViewModel) {

    // Clears the stored data once the nudge period after the sale start has passed.
    suspend operator fun invoke() {
        val timestamp = System.currentTimeMillis()
        val clearData = PriceRevealViewModel.getCoachmarkConfig()
            ?.let { config ->
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = config.saleStartDateInMillis
                }
                // The cutoff is the start plus nudgeDays plus one calendar days: a start at noon
                // on the 10th with 3 nudge days gives noon on the 14th. A null nudgeDays counts as
                // 0.
                calendar.add(Calendar.DATE, (config.nudgeDays ?: 0) + 1)
                return@let timestamp > calendar.timeInMillis
            } == true
        if (clearData) {
            repository.store.clear()
        }
    }
}
