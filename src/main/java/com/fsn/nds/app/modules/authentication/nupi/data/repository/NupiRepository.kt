/*
 * Declares a lifecycle-bound source that fetches profile details and saves imported data, each
 * result arriving as a Flow.
 */
package com.fsn.nds.app.modules.authentication.nupi.data.repository

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

interface NupiRepository {

    fun bindLifecycle(owner: LifecycleOwner)
    fun getProfileDetails(): Flow<Any>
    fun saveImportedData(payload: HashMap<String, Any>): Flow<Any>
}
