/*
 * Suspends to read the first provider from the repository's data store.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

class FetchProviderFirstJob (private val viewModel: EddViewModel) {
    suspend fun run() = viewModel.repository.dataStore.readFirstProvider()
}
