/*
 * Passes every throwable to CrashlyticsLog.recordException. Before that, a CodedError with a
 * non-empty identifier also triggers an API health check and sets high priority, code and
 * identifier keys.
 */
package com.fsn.nds.infrastructure.utils.error

import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.CrashlyticsLog

internal object ErrorReportingHandler: ErrorReporter {
    override fun reportError(throwable: Throwable) {
        // Only the direct cause is checked, so a CodedError nested deeper is not found.
        val error = if (throwable is CodedError) throwable else throwable.cause
        if (error is CodedError && error.identifier.isNotEmpty()) {

            val errorUUID = error.identifier
            val errorCode = error.code
            ApiPrioritisationManager.reportApiHealthCheck(errorCode, errorUUID)
            CrashlyticsLog.setBooleanKey("high_priority", true)
            CrashlyticsLog.getCrashlytics()?.setCustomKey("code", error.code)
            CrashlyticsLog.setCustomKey("identifier", error.identifier)
        }
        CrashlyticsLog.recordException(throwable)

    }
}
