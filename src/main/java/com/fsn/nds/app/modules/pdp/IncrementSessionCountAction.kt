/*
 * Adds one to the stored session count. It first clears WishlistSessionStore.sessionCountLoaded,
 * then lets IncrementSessionCountEditor write the new value inside a single
 * pdpEcomPolicyNewTagDataStore edit transaction.
 */
package com.fsn.nds.app.modules.pdp

import android.content.Context
import androidx.datastore.preferences.core.edit

class IncrementSessionCountAction(
    private val context: Context
) {
    suspend operator fun invoke() {
        WishlistSessionStore.sessionCountLoaded = false
        val store = WishlistSessionStore(context)
        store.context.pdpEcomPolicyNewTagDataStore.edit {
            IncrementSessionCountEditor(store).invoke(it)
        }
    }
}
