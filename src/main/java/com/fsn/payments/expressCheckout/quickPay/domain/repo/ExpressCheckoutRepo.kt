/*
 * Abstracts fetching express checkout data: a request map and headers go in, and a success or
 * error ApiResult comes out.
 */
package com.fsn.payments.expressCheckout.quickPay.domain.repo

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutApiData

interface ExpressCheckoutRepo {
    suspend fun getExpressCheckout(
        fieldMap: java.util.HashMap<String, Any>,
        headers: Map<String, String>
    ): ApiResult<ExpressCheckoutApiData>
}
