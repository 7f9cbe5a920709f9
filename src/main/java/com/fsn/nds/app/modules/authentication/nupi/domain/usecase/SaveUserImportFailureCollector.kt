/*
 * A successful response whose status equals "failure" in any letter case becomes an
 * ExceptionFailure wrapping ImportFailedException. Every other Success, and every non-Success, is
 * forwarded unchanged.
 */
package com.fsn.nds.app.modules.authentication.nupi.domain.usecase

import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.presentation.model.ImportFailedException
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.FlowCollector

/** [SaveUserImportDataFlow] 内部的转换收集器。 */
internal class SaveUserImportFailureCollector<T>(
    private val downstream: FlowCollector<Result<T>>,
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        val mapped =
            if (value is Result.Success) {
                // The cast requires T to be SaveUserImportDataResponse; any other success payload
                // throws ClassCastException here.
                val response = value.result as SaveUserImportDataResponse
                if (response.status.equals("failure", ignoreCase = true)) {
                    // For example, status "FAILURE" with null title and description yields title
                    // "Import Failed" and an empty message.
                    Result.Failure.ExceptionFailure(
                        ImportFailedException(
                            title = response.title ?: "Import Failed",
                            message = response.description ?: "",
                        ),
                    )
                } else {
                    value
                }
            } else {
                value
            }
        downstream.emit(mapped)
    }
}
