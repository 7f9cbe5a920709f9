/*
 * Holds the state of the gift card purchase flow: the recipients, the sender, the card's purchase
 * info and the chosen occasion. Screens change recipients through its methods. Those methods
 * publish the same recipients list through recipientsLiveData, or post an amount change event. The
 * click listener reads the validators and the totals. buildPaymentDto packs recipients, sender and
 * total into the DTO the payment SDK receives.
 */
package com.fsn.nds.app.modules.giftcard

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.InputValidationType
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.GiftCard
import com.fsn.nds.app.objects.GiftCardOccasionData
import com.fsn.nds.app.objects.GiftCardRecipient
import com.fsn.nds.app.objects.GiftCardSender
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.paymentsdk.PaymentDTO
import com.fsn.nds.app.widgets.widget.input.validator.TextValidator
import com.fsn.nds.app.widgets.widget.input.validator.ValidationRule
import com.fsn.nds.app.widgets.widget.input.validator.ValidationType
import com.fsn.payments.enums.PaymentType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GiftCardViewModel2(application: Application): LifeCycleOwnerViewModel(application) {

    /**
     * These keys name the fields of the extra info JSON that buildPaymentDto writes.
     */
    val senderMobileKey = "senderMobile"
    val recipientListKey = "recipientDTOList"
    val senderNameKey = "senderName"
    val cardTypeKey = "cardTypeName"

    /**
     * This list is the source of truth; recipientsLiveData republishes this same instance rather
     * than a copy.
     */
    val recipients = ArrayList<GiftCardRecipient>()
    val recipientsLiveData = MutableLiveData<List<GiftCardRecipient>>()
    /**
     * When true, amount changes apply to every recipient, and new recipients copy the first
     * recipient's amount.
     */
    var sameAmountForAll = false
    val sender = GiftCardSender()
    var giftCard: GiftCard? = null

    var occasionData: GiftCardOccasionData? = null
    /** Event(true) each time an amount changes, so the amount page can redraw its total. */
    val stateLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * Carries the index of the first recipient that failed validation.
     */
    val recipientsErrorEvent = MutableLiveData<Event<Int>>()

    val nameValidator = TextValidator(ValidationRule())
    val emailOrMobileValidator = TextValidator(ValidationRule(ValidationType.MOBILE_OR_EMAIL))
    /**
     * The contact must be exactly ten digits, for example 9876543210.
     */
    val mobileValidator = TextValidator(ValidationRule(ValidationType.REGEX).apply {
        this.pattern = "^\\d{10,10}$"
    })
    val messageValidator = TextValidator(ValidationRule(InputValidationType.Message.regex))
    /**
     * This validator must be assigned before areAmountsValid or the preview click run.
     */
    lateinit var amountValidator: TextValidator

    fun addRecipient() {
        // The list can grow while its size is no greater than the limit, so with a limit of 2 and
        // 2 recipients a third is still added; a missing limit counts as 0, which allows only the
        // first recipient.
        if (recipients.size == 0 || (giftCard?.purchaseInfo?.multiPurchaseLimit ?: 0) >= recipients.size) {
            val occasionMessage: String = occasionData?.message ?: ""
            val recipient = GiftCardRecipient(message = occasionMessage)
            // With one amount for all, the new recipient matches recipient 0.
            if (sameAmountForAll && recipients.isNotEmpty()) {
                recipient.amount = recipients.get(0).amount
            }
            this.recipients.add(recipient)
            recipientsLiveData.value = this.recipients
        }
    }

    /**
     * An index outside the list makes removeAt throw before anything is published.
     */
    fun removeRecipient(index: Int) {
        recipients.removeAt(index)
        recipientsLiveData.value = recipients
    }

    /**
     * Stores the edited recipient at index; notify also republishes the list.
     */
    fun updateRecipient(index: Int, recipient: GiftCardRecipient, notify: Boolean) {
        recipients[index] = recipient
        if (notify) {
            recipientsLiveData.value = recipients
        }
    }

    /**
     * The picked contact's number becomes the sender's contact when the sender has none yet.
     */
    fun addSenderContactNumber(mobileNumber: String?) {
        if (sender.contact.isBlank() && mobileNumber != null) {
            sender.contact = mobileNumber
        }
    }

    /**
     * A preset amount was picked for the recipient at index; with one amount for all, every
     * recipient gets it.
     */
    fun updateGiftCardAmount(amount: Int, index: Int) {
        // In the else branch only the recipient at index changes; the list is not republished, and
        // stateLiveData is posted instead.
        if (sameAmountForAll) {
            recipients.forEach { it.amount = amount }
        } else {
            recipients[index].amount = amount
        }
        stateLiveData.value = Event(true)
    }

    /**
     * This changes only one recipient even when sameAmountForAll is set, and it republishes the
     * list.
     */
    fun updateGiftRecipientAmount(position: Int, amount: Int) {
        recipients[position].amount = amount
        recipientsLiveData.value = recipients
    }

    /**
     * Sums every amount; an empty list gives 0.
     */
    fun getTotalAmount(): Int {
        var total = 0
        this.recipients.forEach { recipient ->
            total += recipient.amount
        }
        return total
    }

    fun buildPaymentDto() : PaymentDTO {
        val paymentSendGift = PaymentType.PurchaseGiftCard
        // Despite its name this holds the sender, whose contact and name go into the JSON.
        val recipient = this.sender
        val extraInfoJson = JSONObject()

        try {
            // Gson serialises the recipients to a JSON string, which is parsed back into a
            // JSONArray so it nests inside the object.
            extraInfoJson.put(recipientListKey, JSONArray(Gson().toJson(this.recipients, object : TypeToken<List<GiftCardRecipient>>() {}.type)))
            // The mobile key is written only when the contact is all digits.
            if (TextUtils.isDigitsOnly(recipient.contact)) {
                extraInfoJson.put(senderMobileKey, recipient.contact)
            }
            extraInfoJson.put(senderNameKey, recipient.name)
            // A null image name removes this key, because JSONObject.put with a null value deletes
            // the mapping.
            extraInfoJson.put(cardTypeKey, occasionData?.imageName)
        }catch (ex: JSONException){

        }
        // On a JSONException the payload keeps whatever keys were put before the failure; the
        // total becomes the payment amount.
        return PaymentDTO(
            paymentSendGift,
            extraInfoJson.toString(),
            giftCard?.paymentMethods ?: listOf(),
            this.getTotalAmount().toDouble(),
            recipient
        )
    }

    fun areAmountsValid(): Boolean {
        var amountsValid = true
        this.recipients.forEach { recipient ->
            amountsValid = amountsValid && amountValidator.validate(recipient.amount.toString())
            if(!amountsValid) return@forEach
        }
        return amountsValid
    }

    /**
     * Limits come from the card's eGiftCard data, with defaults of 10000 for the maximum and 250
     * for the minimum when that data is absent.
     */
    fun getMaxAmount() = giftCard?.purchaseInfo?.eGiftCardAmountLimits?.eGiftCard?.let { eGiftCard ->
        eGiftCard.maxLimit.toInt()
    } ?: 10000
    fun getMinAmount() = giftCard?.purchaseInfo?.eGiftCardAmountLimits?.eGiftCard?.let { eGiftCard ->
        eGiftCard.minLimit.toInt()
    } ?: 250

    /**
     * The sender needs a valid name and a ten-digit contact.
     */
    fun isSenderValid() = nameValidator.validate(this.sender.name) && mobileValidator.validate(this.sender.contact)
}
