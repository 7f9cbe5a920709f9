/*
 * Clears SessionCountStore.sessionCountLoaded, then hands the mutable preferences to an
 * IncrementSessionContinuation built from a SessionCountStore, inside a single
 * pdpWishlistTooltipDataStore edit transaction.
 */
package com.fsn.nds.app.modules.pdp

import android.content.Context
import androidx.datastore.preferences.core.edit

class ResetWishlistTooltipAction(private val context: Context) {
    suspend operator fun invoke() {
        SessionCountStore.sessionCountLoaded = false
        val manager = SessionCountStore(context)
        manager.context.pdpWishlistTooltipDataStore.edit {
            IncrementSessionContinuation(manager).invoke(it)
        }
    }
}
