/*
 * Callback hooks for an API call's start, success, ApiError failure and finish.
 */
package com.fsn.nds.app.ui.commonviews

import com.fsn.nds.app.objects.ApiError

interface ApiCallbacks {
    fun onStart()

    fun onSuccess()

    fun onError(error: ApiError)

    fun onFinish()
}
