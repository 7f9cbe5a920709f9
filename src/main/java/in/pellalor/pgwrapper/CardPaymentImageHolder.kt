/*
 * Holds a process-wide image loader and error callback that callers assign directly;
 * getImageLoader reports an error to the callback when no loader is set, then returns the stored
 * value, which may be null.
 */
package `in`.pellalor.pgwrapper

import `in`.pellalor.pgwrapper.model.ErrorCallbackInterface
import `in`.pellalor.pgwrapper.model.ICardPaymentImageLoader
import `in`.pellalor.pgwrapper.utils.PaymentUtils

object CardPaymentImageHolder {

    @JvmField
    var imageLoader: ICardPaymentImageLoader? = null

    @JvmField
    var errorCallback: ErrorCallbackInterface? = null

    @JvmStatic
    fun getImageLoader(): ICardPaymentImageLoader? {
        if (imageLoader == null) {
            errorCallback?.onError(
                PaymentUtils.PaymentHelper.createErrorData("", "CardPaymentImageLoader not initialized", "CardPaymentImageLoader", ""),
            )
        }
        return imageLoader
    }

}
