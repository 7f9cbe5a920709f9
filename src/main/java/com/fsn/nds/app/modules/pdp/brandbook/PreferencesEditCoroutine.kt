package com.fsn.nds.app.modules.pdp.brandbook

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

/**
 * Applies [IncrementSessionCountAction] to the brand book preferences, then clears
 * the session-count-loaded flag.
 */
class PreferencesEditCoroutine(
    val viewModel: BrandBookViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val brandBookDataStore = viewModel.dataStore
        // The flag is cleared only after edit returns. If the edit throws, sessionCountLoaded stays
        // true.
        brandBookDataStore.context.dataStore.edit(IncrementSessionCountAction(brandBookDataStore))
        BrandBookEducationDataStore.sessionCountLoaded = false
    }
}
