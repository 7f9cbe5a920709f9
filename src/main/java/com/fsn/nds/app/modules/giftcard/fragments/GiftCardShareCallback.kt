/*
 * Handles the result of a share-link request for GiftCardSuccessFragment. A success message is
 * cached under the request key and then shared as text. After the base handling, any error message
 * is shown as a short toast.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse

class GiftCardShareCallback(
    private val fragment: GiftCardSuccessFragment,
    private val requestKey: String,
    activity: FragmentActivity?
) : LoadingCallback<SimpleMessageResponse>(
    activity, ""
) {

    override fun onError(error: ApiError?) {
        super.onError(error)
        error?.message?.let {
            Toast.makeText(fragment.context, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSuccess(obj: SimpleMessageResponse?) {
        // A null response or message is neither cached nor shared.
        obj?.message?.apply {
            fragment.shareLinkCache[requestKey] = this
            fragment.shareText(this)
        }
    }
}
