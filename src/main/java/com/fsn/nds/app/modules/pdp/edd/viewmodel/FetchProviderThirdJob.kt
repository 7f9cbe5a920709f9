/*
 * Suspends to read the third provider from the repository's data store.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

class FetchProviderThirdJob (private val viewModel: EddViewModel) {
    suspend fun run() = viewModel.repository.dataStore.readThirdProvider()
}
