/*
 * Immutable OnErrorData value whose getters each return their constructor argument unchanged.
 */
package `in`.pellalor.pgwrapper.utils

import `in`.pellalor.pgwrapper.model.OnErrorData

/**
 * Takes request, code, title, message in that order, which PaymentHelper.createErrorData reorders
 * to match.
 */
class ErrorData(
    private val request: String,
    private val code: String,
    private val title: String,
    private val message: String
) : OnErrorData {
    override fun stringRequest(): String = request
    override fun errorCode(): String = code
    override fun errorTitle(): String = title
    override fun errorMsg(): String = message
}
