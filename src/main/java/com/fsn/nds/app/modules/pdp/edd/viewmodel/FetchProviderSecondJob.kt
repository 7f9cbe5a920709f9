/*
 * Suspends to read the second provider from the repository's data store.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

class FetchProviderSecondJob (private val viewModel: EddViewModel) {
    suspend fun run() = viewModel.repository.dataStore.readSecondProvider()
}
