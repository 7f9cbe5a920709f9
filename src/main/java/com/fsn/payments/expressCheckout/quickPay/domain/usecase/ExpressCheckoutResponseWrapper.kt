/*
 * Carries the use case outcome as either the express checkout data or the originating ApiResult
 * error, so callers handle exactly two cases.
 */
package com.fsn.payments.expressCheckout.quickPay.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutApiData

sealed class ExpressCheckoutResponseWrapper {
    data class OnExpressCheckoutSuccessResponse(val expressCheckoutApiData: ExpressCheckoutApiData) :
        ExpressCheckoutResponseWrapper()

    data class OnExpressCheckoutError(val error: ApiResult.ErrorResult) :
        ExpressCheckoutResponseWrapper()
}
