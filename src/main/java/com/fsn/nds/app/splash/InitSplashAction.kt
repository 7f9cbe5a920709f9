/*
 * Decides at splash start whether the region must be fetched again. It compares the region API
 * data version with the stored origin, and the device time zone with the stored one. If either
 * differs, it launches LoadRegionAction on the IO dispatcher; otherwise it posts the stored
 * country, or "IN".
 */
package com.fsn.nds.app.splash

import androidx.lifecycle.viewModelScope
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.CrashlyticsLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimeZone

internal class InitSplashAction(
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.versionCode = ApiPrioritisationManager.regionApiDataVersion
        val timeZoneLocal: String =
            viewModel.repositories.timeZoneFlow.first() ?: ""
        // It starts as true, so if reading the device time zone throws, the region is always
        // reloaded.
        var splashZoneValid = true
        try {
            val timeZoneResp: String = TimeZone.getDefault().id
            viewModel.timeZone = timeZoneResp
            // For example, device "Asia/Kolkata" and stored "Asia/Kolkata" give false, which skips
            // the reload unless the version check below passes.
            splashZoneValid = timeZoneResp != timeZoneLocal
        } catch (e: AssertionError) {
            CrashlyticsLog.recordException(e)
        } catch (e: Exception) {
            CrashlyticsLog.recordException(e)
        }
        // A missing stored origin counts as 0, so any positive versionCode forces a reload; for
        // example, version 3 against a stored 2 reloads.
        if (viewModel.versionCode > (viewModel.repositories.originFlow.first() ?: 0) || splashZoneValid) {
            viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadRegionAction(viewModel))
        } else {
            val version: String? = viewModel.repositories.versionFlow.first()
            viewModel.countryLiveData.postValue(version ?: "IN")
        }
    }
}
