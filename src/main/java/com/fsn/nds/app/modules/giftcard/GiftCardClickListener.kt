/*
 * Handles taps in the gift card purchase flow, where the action code picks what the tap does.
 * Action 0 advances the flow based on the nav graph's current destination. On the recipient step
 * it checks each recipient before moving to amounts. On the amount step it asks guests to log in
 * first and sends an analytics event. On the sender step it hands a payment DTO to the payment
 * SDK. Any other action validates recipients and sender, then opens the preview screen with
 * everything bundled as extras. Both the nav controller and the view model are read from the
 * activity on every click, so either may still be null.
 */
package com.fsn.nds.app.modules.giftcard

import android.os.Bundle
import android.view.View
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.OnboardingBottomSheetContainerFragment
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.paymentsdk.AppAndPaymentSdkBridge
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.extensions.navigateSafely
import com.fsn.payments.PaymentIntegrationManager
import org.json.JSONObject

/**
 * The action is fixed when the listener is built: 0 means continue, any other value means preview.
 */
class GiftCardClickListener(val activity: GiftCardActivity, val action: Int): View.OnClickListener {

    override fun onClick(v: View) {
        val navController = activity.navController
        val viewModel = activity.viewModel
        when(action) {
            // continue to the next step of the current screen
            0 -> {
                // A null destination matches no branch, so the tap does nothing.
                val fragmentId = navController?.currentDestination?.id
                when (fragmentId) {

                    R.id.gcRecipientFragment -> {
                        // Stops at the first recipient that fails a check, posts its index and
                        // yields false; a null view model also yields false.
                        val submitAllowed = viewModel?.let { viewModel1 ->
                            var allSubmitAllowed = true
                            // A recipient's contact is the email if one is set, else the mobile,
                            // else an empty string, which the validator then judges.
                            viewModel1.recipients.forEachIndexed { index, recipient ->
                                val recipientContact = if(!recipient.recipientEmail.isNullOrEmpty()) recipient.recipientEmail!!
                                else if(!recipient.recipientMobile.isNullOrEmpty()) recipient.recipientMobile!!
                                else ""
                                val submitAllowed1 = allSubmitAllowed &&
                                        viewModel1.nameValidator.validate(recipient.recipientName) &&
                                        viewModel1.emailOrMobileValidator.validate(recipientContact) &&
                                        viewModel1.messageValidator.validate(recipient.message?: "")
                                allSubmitAllowed = submitAllowed1
                                if(!submitAllowed1) {
                                    // The recipient page observes this event to show the error for
                                    // the recipient at this index.
                                    viewModel1.recipientsErrorEvent.value = Event(index)
                                    // Leaves the let block at once, so later recipients are not
                                    // checked and only the first bad index is reported.
                                    return@let false
                                }
                            }
                            allSubmitAllowed
                        } ?: false
                        if(submitAllowed) navController?.navigateSafely(R.id.action_gcRecipientFragment_to_gcAmountFragment, null)
                    }

                    R.id.gcAmountFragment -> {
                        // A guest sees the login sheet instead of navigating; when the sheet
                        // completes, GiftCardOnboardingListener performs the same navigation to
                        // the sender step.
                        if(User.getInstance(activity).isGuestUser()) {
                            val listener = GiftCardOnboardingListener(activity)
                            val bottomSheet = LoginBottomSheetFactory.createLoginSheet("giftCard")
                            bottomSheet.show(activity.supportFragmentManager, "")
                            // The two sheet types expose different callback fields, so the
                            // listener is attached to whichever type the factory returned.
                            when(bottomSheet) {
                                is OnboardingBottomSheetContainerFragment -> bottomSheet.dismissCallback = listener
                                is OnboardingRevampContainerFragment -> bottomSheet.completionCallback = listener
                            }
                        } else navController?.navigateSafely(R.id.action_gcAmountFragment_to_gcSenderFragment, null)
                        // This analytics block runs for guests and logged-in users alike, whether
                        // or not navigation happened.
                        val interactionLocation = activity.getResources().getString(R.string.gift_card_location, "buy a giftcard")
                        // The payload carries the sum of all recipient amounts, for example 500 +
                        // 1000 gives 1500.
                        viewModel?.getTotalAmount()?.let {
                            val eventsPayload = JSONObject()
                                .put("interaction_location", interactionLocation)
                                .put("gift_card_amount", it)
                            MixpanelEvents.addPriveMembership(eventsPayload)
                            MixpanelEvents.addCommonProperties(eventsPayload)
                            MixpanelEvents.sendEvent("gift_card_amount", eventsPayload)
                        }
                    }

                    R.id.gcSenderFragment -> {
                        (AppAndPaymentSdkBridge(activity, viewModel!!.buildPaymentDto())).run {
                            this.initPaymentSdk()
                            // The SDK is initialised in the line above, so it is set up before the
                            // payments screen opens.
                            PaymentIntegrationManager.getInstance()!!.openAllPaymentsScreen(this.context)
                        }
                    }

                }
            }
            // open the gift card preview
            else -> {
                viewModel?.let {
                    // Copies the published recipient list into an ArrayList, so it can be put into
                    // the bundle as a parcelable list; the list must already have been published.
                    val recipients = ArrayList(it.recipientsLiveData.value!!)
                    val paymentDto = it.buildPaymentDto()
                    // The image base URL is the purchase info's image directory followed by the
                    // occasion image URL.
                    var augmentedUrl = it.giftCard?.purchaseInfo?.gcImageDirectory.toString()
                    augmentedUrl += it.occasionData?.imageUrl
                    // Expiry falls back to 0 when the amount limits are missing.
                    val expiry = it.giftCard?.purchaseInfo?.eGiftCardAmountLimits?.eGiftCard?.expiry ?: 0
                    var amountsValid = true
                    // Unlike the recipient step, this check covers the amount rather than the
                    // message, and it uses amountValidator, which must already be assigned.
                    it.recipients.forEach { recipient ->
                        val recipientContact = if(!recipient.recipientEmail.isNullOrEmpty()) recipient.recipientEmail!!
                        else if(!recipient.recipientMobile.isNullOrEmpty()) recipient.recipientMobile!!
                        else ""
                        amountsValid = amountsValid &&
                                it.nameValidator.validate(recipient.recipientName) &&
                                it.emailOrMobileValidator.validate(recipientContact) &&
                                it.amountValidator.validate(recipient.amount.toString())
                        if(!amountsValid) return@forEach
                    }
                    // The preview still opens when checks fail; this flag tells it whether the
                    // recipients and the sender all passed.
                    val isSenderValid = amountsValid && it.isSenderValid()
                    // The extras from addPreviousPage are added after the gift card bundle, so the
                    // preview knows the page it was reached from.
                    activity.startActivity(AppScreen.GiftCardPreviewScreen.getIntent(activity)
                        .putExtras(Bundle().apply {
                            this.putParcelableArrayList("gc_recipient_list", recipients)
                            this.putParcelable("gc_sender", it.sender)
                            this.putParcelable("gc_payment_dto", paymentDto)
                            this.putString("gc_image_base_url", augmentedUrl)
                            this.putInt("gc_expiry_date", expiry)
                            this.putBoolean("gc_are_valid", isSenderValid)
                        })
                        .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.GiftCardPreviewPage)))
                    val interactionLocation = activity.getResources().getString(R.string.gift_card_location, "gift card preview")
                    MixpanelEvents.trackEventAtLocation("giftcard_preview_clicked", interactionLocation)
                }
            }
        }
    }

}
