/*
 * Serves LiveChatFragment both as the Firebase task failure listener and as the consumer of
 * clicked deeplink URIs.
 */
package com.fsn.nds.app.modules.home.fragments

import android.net.Uri

import com.google.android.gms.tasks.OnFailureListener

import io.reactivex.functions.Consumer

class DeeplinkResultHandler(private val fragment: LiveChatFragment) : OnFailureListener, Consumer<Uri> {

    override fun onFailure(exception: Exception) {
        fragment.requestChatParams()
    }

    /**
     * The router was built with a blank Intent, so each URI is set on it just before routing
     * starts.
     */
    override fun accept(uri: Uri?) {
        fragment.router.intent?.data = uri
        fragment.router.startRouting()
    }

}
