/*
 * LoadingCallback given an empty string; the fragment uses it to start and dismiss loading.
 */
package com.fsn.nds.app.modules.rateAndReview

import androidx.fragment.app.FragmentActivity
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback

class ReviewSubmitCallback(
    activity:FragmentActivity?
) :
    LoadingCallback<Any>(activity, "") {

    override fun onSuccess(data: Any) {


    }
}
