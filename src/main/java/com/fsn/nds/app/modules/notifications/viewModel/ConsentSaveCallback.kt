/*
 * Receives the result of posting changed consents from applyPreferenceStatus; neither outcome
 * changes any repository data or event.
 */
package com.fsn.nds.app.modules.notifications.viewModel

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse

class ConsentSaveCallback : ApiCallback<SimpleMessageResponse>() {
    override fun onSuccess(response: SimpleMessageResponse?) {}
    override fun onError(error: ApiError?) {}
}
