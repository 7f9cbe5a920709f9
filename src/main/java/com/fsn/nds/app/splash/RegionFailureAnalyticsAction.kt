/*
 * Builds and pushes a "RegionAPIFailure" CleverTap event. The event carries the error's status
 * code and message, the stored country code and the time zone found by InitSplashAction.
 */
package com.fsn.nds.app.splash

import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.objects.ApiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.util.HashMap

internal class RegionFailureAnalyticsAction(
    private val apiError: ApiError?,
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A null error is reported with status code 0 and a null message.
        val statusCode = if (null != apiError) apiError.code else 0
        val message = apiError?.message
        // Reads the first value the stored version flow gives, and sends "" when none is stored.
        val currentVersion: String? = viewModel.repositories.versionFlow.first()
        val context = NDSApplication.getAppContext()
        val builder: HashMap<String, Any?> = HashMap()
        builder["statusCode"] = statusCode
        builder["errorMessage"] = message
        builder["countryCode"] = currentVersion ?: ""
        builder["timeZone"] = viewModel.timeZone
        // Common properties are added to the same map before the push, so the event is sent with
        // them.
        CleverTapEvents.addCommonProperties(
            context,
            "",
            builder
        )
        CleverTapEvents.pushEvent(
            context,
            "RegionAPIFailure",
            builder
        )
    }
}
