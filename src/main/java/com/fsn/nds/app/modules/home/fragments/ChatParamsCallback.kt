/*
 * Handles the reply to the chat-parameters request made by LiveChatFragment. A non-null result
 * opens the chat with those parameters. A null result or an error puts the fragment's base view
 * into its empty state with a fallback error.
 */
package com.fsn.nds.app.modules.home.fragments

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ChatParams
import com.fsn.nds.app.objects.ErrorType
import com.fsn.nds.app.widgets.FallbackView
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback

class ChatParamsCallback(private val chatFragment: LiveChatFragment) : ApiCallback<ChatParams>() {
    override fun onSuccess(result: ChatParams?) {
        result.let { chatParams ->
            chatParams ?: chatFragment.baseView?.run {
                showEmptyState()
                fallbackView.showError(ApiError().setType(ErrorType.EmptyState), FallbackView.EmptyStateType.SomethingWentWrongRetry)
            }

            if (chatParams != null) chatFragment.openLiveChat(chatParams)
        }
    }

    override fun onError(error: ApiError?) {
        chatFragment.baseView?.run {
            showEmptyState()
            fallbackView.showError(error, FallbackView.EmptyStateType.JustAnotherCommonError)
        }
    }
}
