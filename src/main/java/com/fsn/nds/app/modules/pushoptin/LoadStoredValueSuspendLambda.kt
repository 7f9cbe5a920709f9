package com.fsn.nds.app.modules.pushoptin

import com.fsn.nds.app.utils.dataStore.IntPreferenceFlow
import com.fsn.nds.app.utils.dataStore.pushOptInDataStore
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads the first stored value from the push opt-in data store and posts it
 * to [PushOptInViewModel.resultData] when there is one.
 */
fun loadStoredValue(viewModel: PushOptInViewModel): suspend CoroutineScope.() -> Unit = {
    val data = viewModel.getApplication<Application>().pushOptInDataStore.data
    val lastShownTime = IntPreferenceFlow(data).first()
    if (lastShownTime != null) {
        // Only the first emitted value is read. postValue lets this run off the main thread, and
        // when nothing is stored, resultData keeps its previous value.
        viewModel.resultData.postValue(lastShownTime)
    }
}
