/*
 * Receives the loginById response and passes its message, used as the cookie string, to the
 * fragment's setAuthCookie.
 */
package com.fsn.nds.app.utils.fragments

import com.fsn.nds.infrastructure.api.callbacks.WeakApiCallback
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse

class MessageCallback(val fragment: BaseWebFragment) :
    WeakApiCallback<SimpleMessageResponse>(fragment) {
    override fun onSuccess(response: SimpleMessageResponse) {
        fragment.setAuthCookie(response.message)
    }
}
