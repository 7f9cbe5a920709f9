/*
 * Handles the LiveData updates of SavedPaymentOptionsFragment, with caseIndex choosing the branch:
 * 0 for delete state, 1 for the payment-info loading status, 2 for the payment-creation info, 3
 * for the merged saved-method list, and any other index for the Simpl unlink result. Each branch
 * reads and writes the fragment's fields directly, so the fragment's views and list fields must be
 * set before updates arrive. Branch 2 rebuilds the vault lists and posts a merged list, which
 * comes back through branch 3 to fill the screen. The unlink branch turns its result into a delete
 * state, so it ends in branch 0 like a card delete, and both use the selectedIndex recorded
 * beforehand.
 */
package com.fsn.payments.main.fragment

import android.app.Application
import android.view.View
import androidx.lifecycle.Observer
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.MaterialDialogBuilder
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.repository.SavedPaymentMethodsRepository
import com.fsn.payments.viewmodel.model.LoadingState
import com.fsn.payments.viewmodel.model.PaymentLoadingState

/**
 * One class serves every LiveData; the value type each branch casts to must match the LiveData the
 * fragment pairs with that caseIndex.
 */
class SavedOptionsObserver(
    val owner: SavedPaymentOptionsFragment,
    val caseIndex: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (caseIndex) {
            0 -> {
                // A null state is ignored by returning before any dialog work.
                val loadingState = o as PaymentLoadingState? ?: return
                when (loadingState) {
                    PaymentLoadingState.LOADING -> {
                        // Each LOADING builds a new dialog and replaces the field, so the dismiss
                        // calls below act on the latest one.
                        owner.progressDialogue = CommonUtils.getLoadingDialog(owner.context, loadingState.msg)
                        owner.progressDialogue.show()
                    }
                    PaymentLoadingState.LOADING_COMPLETED -> {
                        if (owner.progressDialogue.isShowing) owner.progressDialogue.dismiss()
                        // The tracked label comes from the row still at selectedIndex, read before
                        // removal; for example, paymentMode "upi" at index 1 gives "VPA", while an
                        // index of -1 gives null and so "".
                        val methodType = when (owner.savedPaymentInfoList?.getOrNull(owner.selectedIndex)?.paymentMode) {
                            "cc",
                            "dc",
                            -> "Card"
                            "upi" -> "VPA"
                            "simpl" -> "Simpl"
                            "paytm_auto_debit" -> "Paytm"
                            else -> ""
                        }
                        PaymentEventsExecutor.getInstance().trackSavedPaymentDelete(methodType)
                        // A -1 index, as left after a failure, removes nothing; for example, three
                        // rows with selectedIndex 1 leave two rows after the refresh.
                        if (owner.selectedIndex > -1) {
                            owner.savedPaymentInfoList?.removeAt(owner.selectedIndex)
                            owner.refreshSavedPaymentList()
                        }
                    }
                    // The error dialog is shown only when the message has text, but the progress
                    // dialog is dismissed and the selection cleared in either case.
                    PaymentLoadingState.LOADING_FAILED -> {
                        val error = loadingState.error
                        if (error.message?.isNotBlank() == true) {
                            MaterialDialogBuilder.Builder(owner.context)
                                .setTitle(PaymentLanguageHelper.getStringFromResourceValue(error.title))
                                .setDesc(PaymentLanguageHelper.getStringFromResourceValue(error.message))
                                .setNegBtnText(
                                    PaymentLanguageHelper.getStringFromResourceId(
                                        owner.mContext,
                                        R.string.payment_ok
                                    )
                                )
                                .build()
                        }
                        if (owner.progressDialogue.isShowing) owner.progressDialogue.dismiss()
                        // Clearing the selection means a later completed state cannot remove a row
                        // that was never deleted.
                        owner.selectedIndex = -1
                    }
                    else -> {}
                }
            }
            1 -> {
                // Unlike branch 0, this cast is to a non-null type, so a null value is not skipped
                // here.
                val loadingState = o as LoadingState
                when (loadingState) {
                    LoadingState.LOADING -> owner.progressBar.visibility = View.VISIBLE
                    LoadingState.LOADING_FAILED -> {
                        owner.progressBar.visibility = View.GONE
                        CommonUtils.handleError(owner.mContext, loadingState.error, null)
                        val error = loadingState.error
                        // Error codes that do not parse to 1003 also reveal the internet-error
                        // layout and image, after the shared error handling has run.
                        if (1003 != CommonUtils.stringToInt(error?.code)) {
                            owner.internetErrorLayout.visibility = View.VISIBLE
                            owner.internetIv.visibility = View.VISIBLE
                        }
                    }
                    else -> owner.progressBar.visibility = View.GONE
                }
            }
            2 -> {
                val getInfoForPaymentCreationResponse = o as GetInfoForPaymentCreationResponse?
                getInfoForPaymentCreationResponse?.let {
                    // Nothing happens if the fragment has no PaymentMethodsViewModel yet.
                    owner.paymentInfoProvider?.let { paymentInfoProvider ->
                        val application: Application = paymentInfoProvider.getApplication()
                        val repository = paymentInfoProvider.repository
                        // The vault repository is created once per payment repository and reused
                        // on later responses.
                        if (repository.vaultRepository == null) {
                            repository.vaultRepository = SavedPaymentMethodsRepository(application)
                        }
                        val vaultRepository = repository.vaultRepository
                        vaultRepository.getInfoResponse = getInfoForPaymentCreationResponse
                        // Every group list is replaced with a fresh empty list, so each response
                        // fills the groups from scratch instead of adding to earlier results.
                        vaultRepository.cardMethods = ArrayList<Any?>()
                        vaultRepository.debitCardMethods = ArrayList<Any?>()
                        vaultRepository.upiMethods = ArrayList<Any?>()
                        vaultRepository.paytmAutoDebitMethods = ArrayList<Any?>()
                        vaultRepository.simplMethods = ArrayList<Any?>()
                        vaultRepository.zestMoneyMethods = ArrayList<Any?>()
                        vaultRepository.addChangedSavedCards()
                        vaultRepository.addSavedUpiVpas()
                        vaultRepository.setSimplMethod(false)
                        vaultRepository.setZestMoneyMethod(false)
                        vaultRepository.setPaytmWallet(false)
                        // Merge all saved method groups into one list for the screen
                        val savedMethods = ArrayList<Any?>()
                        // Merge order sets display order: cards, UPI IDs, BNPL (Simpl, ZestMoney),
                        // then the Paytm wallet (auto-debit).
                        savedMethods.addAll(vaultRepository.cardMethods)
                        savedMethods.addAll(vaultRepository.debitCardMethods)
                        savedMethods.addAll(vaultRepository.upiMethods)
                        vaultRepository.simplMethods?.let { savedMethods.addAll(it) }
                        vaultRepository.zestMoneyMethods?.let { savedMethods.addAll(it) }
                        // The auto-debit list is null for a non-Paytm user, so it is added only
                        // when present.
                        vaultRepository.paytmAutoDebitMethods?.let { savedMethods.addAll(it) }
                        // The merged list is posted to lastUsedLiveData, which the fragment
                        // observes with caseIndex 3; postValue lets this run off the main thread,
                        // and only the latest pending value is delivered.
                        vaultRepository.lastUsedLiveData.postValue(savedMethods)
                    }
                }
            }
            3 -> {
                // The cast to List of SavedPaymentMethodsInfo is unchecked, so the element type is
                // not verified here.
                val loadSavedMethods = o as List<SavedPaymentMethodsInfo>
                if (loadSavedMethods.isNotEmpty()) {
                    // A fresh list is built on each update, so rows from an earlier update do not
                    // linger.
                    owner.savedPaymentInfoList = ArrayList()
                    owner.savedPaymentInfoList?.addAll(loadSavedMethods)
                    owner.refreshSavedPaymentList()
                } else {
                    // The empty case shows the no-options label directly and does not change the
                    // list view's visibility.
                    owner.savedPaymentInfoList = ArrayList()
                    owner.noOptionLabel.visibility = View.VISIBLE
                }
            }
            else -> {
                // Any caseIndex other than 0 to 3 lands here; a data value that is null or
                // anything but true counts as failure.
                val basePaymentModel = o as BasePaymentModel<*>?
                if (basePaymentModel?.data == true) {
                    // Posting into the shared state hands the result to the caseIndex 0 observer,
                    // which removes the row at selectedIndex.
                    owner.paymentStateProvider?.state?.postValue(PaymentLoadingState.LOADING_COMPLETED)
                } else {
                    owner.paymentStateProvider?.state?.postValue(PaymentLoadingState.LOADING_FAILED)
                }
            }
        }
    }
}
