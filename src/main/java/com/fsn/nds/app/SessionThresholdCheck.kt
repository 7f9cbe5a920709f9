package com.fsn.nds.app

import android.content.Context
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import kotlinx.coroutines.flow.first

class SessionThresholdCheck(private val threshold: Int, context: Context) {
    private val ctx: Context = context


    /**
     * Returns false after the first product page visit of the process, without reading the store.
     */
    suspend fun check(): Boolean {
        if (ProductDescriptionFragment.isFirstVisit) {
            val count = IntPreferenceFlow(
                ctx.coachMarkDataStore.data
            ).first()
            val safeCount = count ?: 0
            // A missing count counts as 0; e.g. threshold 3 with count 2 gives true.
            return threshold > safeCount
        }
        return false
    }
}
