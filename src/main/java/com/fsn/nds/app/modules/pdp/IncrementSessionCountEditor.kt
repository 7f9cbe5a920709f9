/*
 * Stores under sessionCountKey the value returned by owner.readSessionCount() plus one, so a read
 * of 2 stores 3.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.MutablePreferences

internal class IncrementSessionCountEditor(private val owner: WishlistSessionStore) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[WishlistSessionStore.sessionCountKey] =
            owner.readSessionCount() + 1
    }
}
