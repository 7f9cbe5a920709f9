package com.fsn.nds.app

import android.content.Context
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import kotlinx.coroutines.flow.first

class SessionThresholdCheck(private val threshold: Int, context: Context) {
    private val ctx: Context = context


    /**
     * Returns false while image ratio is disabled, without reading the store.
     */
    suspend fun check(): Boolean {
        if (ProductDescriptionFragment.isImageRatioEnabled) {
            val count = IntPreferenceFlow(
                CoachMarkDataStore.getCoachMarkDataStore2(ctx).data
            ).first()
            val safeCount = count ?: 0
            // A missing count counts as 0; e.g. threshold 3 with count 2 gives true.
            return threshold > safeCount
        }
        return false
    }
}
