package com.fsn.payments.expressCheckout.checkoutError

/** Which error the express checkout error screen shows (see ExpressErrorBinding). */
enum class ExpressErrorType {
    GENERIC_ERROR,
    OUT_OF_STOCK
}
