package com.fsn.nds.app.modules.pushoptin

/**
 * Reads a value from the home data store.
 * Posts result to [PushOptInViewModel.successData].
 */
internal suspend fun PushOptInViewModel.postHomeDataJob() {
    // postValue lets this suspend job publish the count from a background thread.
    successData.postValue(secondaryLazy.value.getHomeLoadCount())
}
