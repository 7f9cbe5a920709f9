/*
 * Handles confirmation of removing one saved payment method listed in SavedPaymentOptionsFragment.
 * On OK it stores the row position as the fragment's selectedIndex, then chooses the removal
 * request from the method's heading and mode. A Simpl method goes through the fragment's
 * simplViewModel, while cards, Paytm auto-debit and VPAs go through paymentStateProvider and its
 * api. Every path except card deletion first posts a LOADING state with a localized message.
 * Cancel does nothing.
 */
package com.fsn.payments.main.fragment

import android.widget.TextView
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.api.request.DeleteSavedVPARequest
import com.fsn.payments.infrastructure.util.MaterialDialogBuilder
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import com.fsn.payments.viewmodel.provider.GiftCardStatusCallback
import com.fsn.payments.viewmodel.provider.PaytmUnlinkCallback
import java.util.Locale

class PaymentMethodRemovalListener(
    private val position: Int,
    private val fragment: SavedPaymentOptionsFragment,
    private val paymentMethodsInfo: SavedPaymentMethodsInfo?
) : MaterialDialogBuilder.OnOkCancelDialogListener {
    /**
     * Cancel leaves selectedIndex and all other state unchanged.
     */
    override fun onCancelButtonClicked(cancel: TextView) {

    }

    override fun onOkButtonClicked(ok: TextView) {
        // This is stored before any branch runs, so it is set even when no request goes out, for
        // example with a null provider or a VPA entry without paymentDesc.
        fragment.selectedIndex = position
        // A null paymentMethodsInfo fails this check and falls through to the else branch, where
        // its mode is null and it has no paymentDesc, so nothing is sent.
        if (paymentMethodsInfo?.paymentModeHeading == PaymentMethods.SIMPL.name) {
            fragment.paymentStateProvider?.state?.postValue(PaymentLoadingState.LOADING.withMsg(PaymentLanguageHelper.getStringFromResourceId(fragment.context, R.string.payment_unlink_simpl_message)))
            fragment.simplViewModel.let {
                // Reaching this line means paymentMethodsInfo is non-null, because null cannot
                // equal the SIMPL name.
                val phone = paymentMethodsInfo.simplPhone
                it.unlinkSimpl(phone)
            }
        } else {
            val viewModel = fragment.paymentStateProvider
            viewModel?.let {
                // Locale.ROOT makes "CC" or "Dc" match the branches whatever the device language,
                // avoiding locale-specific case rules such as Turkish dotted and dotless i.
                val paymentMode = paymentMethodsInfo?.paymentMode?.lowercase(Locale.ROOT)
                val state = it.state
                val api = it.api
                val application = it.getApplication<android.app.Application>()
                when (paymentMode) {
                    "dc", "cc" -> {
                        // The !! cannot fail here: a null info gives a null mode, which never
                        // matches "dc" or "cc".
                        val token = paymentMethodsInfo!!.token
                        val gateway = paymentMethodsInfo.paymentGateWay
                        it.deleteSavedCard(
                            token,
                            gateway
                        )
                    }

                    "paytm_auto_debit" -> {
                        state.postValue(
                            PaymentLoadingState.LOADING.withMsg(
                                PaymentLanguageHelper.getStringFromResourceId(
                                    application,
                                    R.string.unlinking_paytm
                                )
                            )
                        )
                        api.rollbackOffer(
                            PaytmUnlinkCallback(it)
                        )
                    }

                    else -> {
                        // Any other mode, null included, is treated as a saved VPA whose address
                        // is paymentDesc; without a paymentDesc no loading state is posted and no
                        // request is made.
                        paymentMethodsInfo?.paymentDesc?.let { vpa ->
                            state.postValue(
                                PaymentLoadingState.LOADING.withMsg(
                                    PaymentLanguageHelper.getStringFromResourceId(
                                        application,
                                        R.string.deleting_vpa
                                    )
                                )
                            )
                            api.deleteSavedVpa(
                                DeleteSavedVPARequest(vpa = vpa),
                                callback = GiftCardStatusCallback(it)
                            )
                        }
                    }
                }
            }
        }
    }
}
