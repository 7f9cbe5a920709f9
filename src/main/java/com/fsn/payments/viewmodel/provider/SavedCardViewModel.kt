/*
 * Deletes a saved card through the app API while reporting progress in state. A LOADING state with
 * a localized message is posted first. DeleteSavedCardCallback then posts the completed or failed
 * state when the call answers.
 */
package com.fsn.payments.viewmodel.provider

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.infrastructure.api.provider.retrofit.AppApi
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider
import com.fsn.payments.infrastructure.api.request.DeleteSavedCardRequest
import com.fsn.payments.viewmodel.model.PaymentLoadingState

internal class SavedCardViewModel(private val application: Application) :
    LifecycleAwareViewModel(application) {

    /**
     * Taken from PaymentApiProvider once per view model, using this application.
     */
    val api: AppApi = PaymentApiProvider.getInstance(application)
    val state = MutableLiveData<PaymentLoadingState>()

    fun deleteSavedCard(cardId: String, cardToken: String) {
        // postValue keeps only the latest pending value. A callback that posts before the main
        // thread runs can therefore replace this loading message before anyone sees it.
        state.postValue(PaymentLoadingState.LOADING.withMsg(
            PaymentLanguageHelper.getStringFromResourceId(
                application,
                AppResources.StringRes2.deleting_saved_card
            )
        ))
        val request = DeleteSavedCardRequest(cardId, cardToken)
        val callback = DeleteSavedCardCallback(this)
        // The outcome reaches state only through this callback.
        api.deleteSavedCard(request, callback)
    }
}
