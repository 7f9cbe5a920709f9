/*
 * Drives the validation and payment flow of a card entry form. Each edit of the number runs
 * CardNumberWatcher, which reformats the text, reports every new complete bin to the host, asks it
 * for the card type and, once the length allows, calls onCardNumberChanged; a valid number then
 * asks the shared CardViewModel for a fingerprint. The expiry, CVV and name fields report through
 * CardEntryListener, and each one completed reruns validateFields, telling the host when
 * everything is valid. Host answers update cardTypes, validBinHash, the offer line and
 * paymentCreationData, which the order answer reads to choose between the S2S request and a
 * gateway payment.
 */
package `in`.pellalor.pgwrapper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.evleno.pg_facade.CardDetails
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.internal.managers.FragmentComponentManager
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardDTO
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentRequest
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentResponse
import `in`.pellalor.pgwrapper.model.BinHashApiResponseUpdate
import `in`.pellalor.pgwrapper.model.BinHashResponseDTO
import `in`.pellalor.pgwrapper.model.CardRemoteConfigData
import `in`.pellalor.pgwrapper.model.CardTypeApiResponseUpdate
import `in`.pellalor.pgwrapper.model.CardTypeInfo
import `in`.pellalor.pgwrapper.model.CommonApiResponseUpdate
import `in`.pellalor.pgwrapper.model.FreshCardCallbackInterface
import `in`.pellalor.pgwrapper.model.LayoutCallbackInterface
import `in`.pellalor.pgwrapper.model.OfferValidateResponseDTO
import `in`.pellalor.pgwrapper.model.OrderCreateResponseDTO
import `in`.pellalor.pgwrapper.model.PaymentCreationData
import `in`.pellalor.pgwrapper.model.PaymentOfferValidateApiResponseUpdate
import `in`.pellalor.pgwrapper.network.NetworkConfig
import `in`.pellalor.pgwrapper.utils.CardTypes
import `in`.pellalor.pgwrapper.utils.PaymentUtils
import `in`.pellalor.pgwrapper.utils.extension.clearError
import `in`.pellalor.pgwrapper.utils.extension.showError
import `in`.pellalor.pgwrapper.utils.extension.toOrderResponse2
import `in`.pellalor.pgwrapper.utils.hideView
import `in`.pellalor.pgwrapper.utils.observeWithContext
import `in`.pellalor.pgwrapper.utils.showView
import `in`.pellalor.pgwrapper.widget.CardCVVEditText
import `in`.pellalor.pgwrapper.widget.CardEntryListener
import `in`.pellalor.pgwrapper.widget.CardExpiryEditTextV3
import `in`.pellalor.pgwrapper.widget.CardNameEditText
import `in`.pellalor.pgwrapper.widget.CreditEntryFieldBase

/**
 * Entry form for a new card: number, expiry, CVV and name, the save-card checkbox and the offer
 * line. It inflates layout_fresh_card into itself, reports to its host through callbackListener and
 * takes the host's API answers (card type, bin hash, offer, payment creation, order) through the
 * consume* methods. The order answer starts the payment with the typed card.
 */
class FreshCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), CardEntryListener, CommonApiResponseUpdate, CardTypeApiResponseUpdate,
    BinHashApiResponseUpdate, PaymentOfferValidateApiResponseUpdate {

    /** Shared with the other card views of the activity, like SavedCardLayout's. */
    private val mCardViewModel: CardViewModel by
        (FragmentComponentManager.findActivity(context) as AppCompatActivity).viewModels()

    /**
     * Null until setCallbackListener; most events go through listener?. and are dropped before
     * then, but the CVV info click and launchCardOtp use callbackListener and throw.
     */
    private var listener: FreshCardCallbackInterface? = null

    /** Throws until setCallbackListener has run. */
    val callbackListener: FreshCardCallbackInterface
        get() = listener!!

    /** All three are the callback listener once it is set; FreshCardLayoutAction reads them. */
    var progressBarVisibilityListener: LayoutCallbackInterface? = null
    var validationListener: FreshCardCallbackInterface? = null
    var paymentCreationApiCallListener: FreshCardCallbackInterface? = null

    val cardNumberLayout: TextInputLayout
    val cardNumberEditText: TextInputEditText
    val expiryEditText: CardExpiryEditTextV3
    val cvvEditText: CardCVVEditText
    val nameEditText: CardNameEditText
    val networkIcon: ImageView
    val progressView: View

    @JvmField
    val saveCardCheckBox: CheckBox
    val cardOfferText: TextView

    /** The card type the server named for the bin, e.g. "VISA"; null until it answers. */
    var cardType: String? = null
    /**
     * The server's fingerprint for the typed number, with an empty answer stored as null; the S2S
     * request falls back to it.
     */
    var cardFingerprint: String? = null

    /** Set by validateFields: number, expiry, CVV and name all valid, and the bin hash accepted. */
    @JvmField
    var allFieldsValid: Boolean = false

    /**
     * Starts UNKNOWN and is replaced only by onCardTypeDetected; it decides formatting, valid
     * lengths and number validation, and is passed on to the expiry and CVV fields.
     */
    private var cardTypes: CardTypes = CardTypes.UNKNOWN
    /**
     * Starts true so a number is not held invalid before any bin hash answer arrives; a rejected
     * answer keeps allFieldsValid false until a later answer accepts the bin.
     */
    private var validBinHash = true
    private var savingAmount = 0.0
    /**
     * Only passed on, as the domain extra of the OTP screen.
     */
    private var domain = ""
    /**
     * Null until the payment creation answer arrives; while it is null, the order always takes the
     * gateway path and the OTP screen gets no lottie URL.
     */
    private var paymentCreationData: PaymentCreationData? = null

    init {
        orientation = VERTICAL
        // Attaching to this makes the layout's views children of this LinearLayout, and inflate
        // then returns this, so the lookups below search those children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_fresh_card, this, true)
        cardNumberLayout = view.findViewById(R.id.tilCardNumber)
        cardNumberEditText = view.findViewById(R.id.etCardNumber)
        expiryEditText = view.findViewById(R.id.etCardExpiry)
        cvvEditText = view.findViewById(R.id.etCardCvv)
        nameEditText = view.findViewById(R.id.etCardName)
        networkIcon = view.findViewById(R.id.ivCardNetwork)
        progressView = view.findViewById(R.id.cardProgress)
        saveCardCheckBox = view.findViewById(R.id.cbSaveCard)
        cardOfferText = view.findViewById(R.id.card_offer_text)

        // The number field is left out: it is a plain TextInputEditText watched by
        // CardNumberWatcher, while these three report to this view through widgetPosition.
        val fields: Array<CreditEntryFieldBase> = arrayOf(expiryEditText, cvvEditText, nameEditText)
        fields.forEach { it.widgetPosition = this }
        // The type stays UNKNOWN until the server names it for the bin.
        onCardTypeDetected(CardTypes.UNKNOWN)
        cardNumberEditText.addTextChangedListener(CardNumberWatcher())
        // Goes through callbackListener, so a click before setCallbackListener throws.
        view.findViewById<View>(R.id.ivCvvInfo).setOnClickListener { callbackListener.onCvvInfoIconClicked() }
        saveCardCheckBox.setOnCheckedChangeListener { _, isChecked -> listener?.onSaveCardCheckboxEvent(isChecked) }

        // A fingerprint marks the number as valid for the host; a failed lookup shows its error.
        mCardViewModel.fingerprintStateLive.observeWithContext(context) { fingerprint ->
            cardFingerprint = fingerprint.ifEmpty { null }
            FreshCardLayoutAction(this, 1).invoke(fingerprint)
        }
        mCardViewModel.paymentResultLive.observeWithContext(context) { FreshCardLayoutAction(this, 2).invoke(it) }
        mCardViewModel.paymentStateLive.observeWithContext(context) { FreshCardLayoutAction(this, 0).invoke(it) }
    }

    /**
     * One object fills all four slots; call this before the user can type, because events that
     * arrive earlier are lost or throw.
     */
    fun setCallbackListener(callbackListener: FreshCardCallbackInterface) {
        listener = callbackListener
        progressBarVisibilityListener = callbackListener
        validationListener = callbackListener
        paymentCreationApiCallListener = callbackListener
    }

    fun setSavingAmount(savingAmount: Double) {
        this.savingAmount = savingAmount
    }

    /** The save-card line: its text, and whether the box starts checked. */
    fun setRemoteConfigData(remoteConfigData: CardRemoteConfigData) {
        // An empty text keeps the layout's own label, while the checked state is always
        // overwritten.
        if (remoteConfigData.checkBoxText.isNotEmpty()) {
            saveCardCheckBox.text = remoteConfigData.checkBoxText
        }
        saveCardCheckBox.isChecked = remoteConfigData.showAutoSelectedCheckBox
    }

    /**
     * NetworkConfig is shared, so this changes the base URL for every user of it, not only for
     * this view.
     */
    fun setBaseUrl(baseUrl: String) {
        NetworkConfig.baseUrl = baseUrl
    }

    fun setDomain(domain: String) {
        this.domain = domain
    }

    /**
     * The CVV info icon is not in the list and stays clickable while the card is disabled.
     */
    fun setCardEnabled(enabled: Boolean) {
        arrayOf<View>(cardNumberEditText, expiryEditText, cvvEditText, nameEditText, saveCardCheckBox)
            .forEach { it.isEnabled = enabled }
    }

    /** The first six digits of the typed number, or fewer while it is shorter. */
    fun getCardBin(): String = CardTypes.cleanNumber(cardNumberEditText.text.toString()).take(cardBinLength)

    /**
     * The number without the formatting characters that cleanNumber removes; validation, the
     * fingerprint request and the payment all use this form.
     */
    fun getCardNumber(): String = CardTypes.cleanNumber(cardNumberEditText.text.toString())

    /**
     * With showErrors false, only allFieldsValid is recomputed and nothing is shown. For example,
     * a valid number with a rejected bin hash and valid other fields still gives false.
     */
    fun validateFields(showErrors: Boolean) {
        val number = getCardNumber()
        val numberValid = cardTypes.validateCardNumber(number)
        if (showErrors) {
            // A rejected bin hash keeps the message consumeBinHashApiResponse showed.
            if (!numberValid) {
                cardNumberLayout.showError("Invalid card number")
            }
            // Each of the other fields shows its own hint as the error text.
            if (!expiryEditText.isValid) expiryEditText.error = expiryEditText.hint
            if (!cvvEditText.isValid) cvvEditText.error = cvvEditText.hint
            if (!nameEditText.isValid) nameEditText.error = nameEditText.hint
        }
        allFieldsValid = numberValid && validBinHash && expiryEditText.isValid && cvvEditText.isValid &&
            nameEditText.isValid
    }

    override fun consumeCardTypeApiResponse(cardTypeInfo: CardTypeInfo) {
        // The raw type string is kept for the host, while its mapped form drives formatting; a
        // null type is mapped from an empty string.
        cardType = cardTypeInfo.type
        onCardTypeDetected(CardTypes.mapStringWithCardType(cardTypeInfo.type.orEmpty()))
        val url = cardTypeInfo.networkTypeIconUrl
        // A null or empty URL hides the icon; with no image loader the icon is shown, but nothing
        // is loaded into it.
        if (url.isNullOrEmpty()) {
            networkIcon.hideView()
        } else {
            networkIcon.showView()
            CardPaymentImageHolder.getImageLoader()?.load(context, networkIcon, url)
        }
    }

    override fun consumeBinHashApiResponse(binHashResponseDTO: BinHashResponseDTO) {
        validBinHash = binHashResponseDTO.isValidBinHash
        if (validBinHash) {
            cardNumberLayout.clearError()
        } else {
            cardNumberLayout.showError(binHashResponseDTO.message)
        }
    }

    override fun consumePaymentOfferValidateApiResponse(offerValidateResponseDTO: OfferValidateResponseDTO) {
        val message = offerValidateResponseDTO.message
        // The offer line shows only for a valid offer that has a message; anything else hides it.
        if (offerValidateResponseDTO.isOfferValid && message != null) {
            cardOfferText.text = message
            cardOfferText.showView()
        } else {
            cardOfferText.hideView()
        }
    }

    override fun consumePaymentCreationApiResponse(paymentCreationResponse: PaymentCreationData, cardS2sEnabled: Boolean) {
        paymentCreationData = paymentCreationResponse
        // Token and session id are stored in the shared NetworkConfig, overwriting any earlier
        // values.
        NetworkConfig.token = paymentCreationResponse.token
        NetworkConfig.sessionRefId = paymentCreationResponse.sessionRefId
    }

    /**
     * Starts the payment with the typed card: an S2S order (flag and initiation request, as for a saved card) on the
     * card service, which may ask for the OTP on the app's own screen; else through the order's gateway.
     */
    override fun consumeOrderCreateApiResponse(orderCreateResponseDTO: OrderCreateResponseDTO) {
        // The expiry text is split on the slash: "08/27" gives month "08" and year "27", and a
        // part not typed yet comes out null.
        val expiry = expiryEditText.text.toString().split("/")
        val initiation = orderCreateResponseDTO.initiationRequestDTO
        // The S2S path needs both the flag from payment creation and an initiation request;
        // lacking either, the card goes to the gateway.
        if (paymentCreationData?.isCardS2SFlowEnabled == true && initiation != null) {
            val card = CardDTO(getCardNumber(), cvvEditText.text.toString(), expiry.getOrNull(0), expiry.getOrNull(1), optToSaveCard = saveCardCheckBox.isChecked)
            // The initiation's own fingerprint wins over the one this view stored; the payment
            // mode is upper-cased and defaults to "CC" when absent.
            mCardViewModel.initiateCardPayment(CardInitiatePaymentRequest(initiation.nykaaCardFingerprint ?: cardFingerprint, initiation.checksum,
                initiation.paymentMode?.uppercase() ?: "CC", initiation.domain, initiation.sessionRefId, card, initiation.userDTO, initiation.orderDTO, initiation.pgDTO, initiation.metaData))
            // Returns before hideProgressBar, so the progress stays up while the card payment is
            // initiated.
            return
        }
        val card = CardDetails().apply {
            cardNumber = getCardNumber()
            fullName = nameEditText.text.toString()
            expiryMonth = expiry.getOrNull(0).orEmpty()
            // A two-digit year gets the "20" prefix, so "27" becomes "2027"; a missing year stays
            // empty.
            expiryYear = expiry.getOrNull(1)?.let { "20$it" }.orEmpty()
            cvv = cvvEditText.text.toString()
            isShouldSaveCard = saveCardCheckBox.isChecked
        }
        // gatewayFor may return null, in which case nothing is paid, but the progress bar is still
        // hidden.
        PaymentUtils.PaymentHelper.gatewayFor(orderCreateResponseDTO.paymentGateway)?.payWithCard(
            FragmentComponentManager.findActivity(context) as AppCompatActivity,
            orderCreateResponseDTO.orderResponse?.toOrderResponse2(),
            card,
        )
        listener?.hideProgressBar()
    }

    override fun onFocusChanged(focused: Boolean) {
    }

    /**
     * A valid number clears the error and goes on to the fingerprint request; an invalid one
     * clears allFieldsValid and tells the host.
     */
    override fun onCardNumberChanged(cardNumber: String, valid: Boolean) {
        if (valid) {
            cardNumberLayout.clearError()
            onCardNumberEntered(cardNumber)
        } else {
            allFieldsValid = false
            listener?.onInvalidCardNumberEntered()
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        if (loading) progressView.showView() else progressView.hideView()
    }

    /**
     * A complete expiry moves focus to the CVV before the full check runs.
     */
    override fun onExpiryEntered(expiry: String) {
        cvvEditText.requestFocus()
        checkAllValid()
    }

    override fun onCvvEntered(cvv: String) {
        checkAllValid()
    }

    override fun onNameEntered(name: String) {
        checkAllValid()
    }

    /**
     * Read as cardBinLength by getCardBin and by CardNumberWatcher, so both use the same bin
     * length.
     */
    override fun getCardBinLength(): Int = CardTypes.VALIDATION_MINIMUM_LENGTH

    /**
     * Clears the overall flag without showing anything; only onExpiryInvalid also shows the hint
     * as an error.
     */
    override fun onInvalidField(editText: EditText) {
        allFieldsValid = false
    }

    override fun onExpiryInvalid(editText: EditText) {
        allFieldsValid = false
        editText.error = editText.hint
    }

    /** A complete, valid number asks the server for its fingerprint and moves on to the expiry. */
    override fun onCardNumberEntered(cardNumber: String) {
        mCardViewModel.initiatePayment(cardNumber)
        expiryEditText.requestFocus()
    }

    override fun onCardTypeDetected(cardTypes: CardTypes) {
        this.cardTypes = cardTypes
        expiryEditText.setType(cardTypes)
        cvvEditText.setType(cardTypes)
    }

    /** Backspace in an empty field goes back to the field before it. */
    override fun onEmptyBackspace(currentWidget: CreditEntryFieldBase) {
        // The card number has no field before it, and any other widget is ignored.
        when (currentWidget) {
            cvvEditText -> expiryEditText.requestFocus()
            expiryEditText -> cardNumberEditText.requestFocus()
            nameEditText -> cvvEditText.requestFocus()
        }
    }

    /**
     * Runs after each of expiry, CVV and name, so the host may be told more than once that all
     * details are valid.
     */
    private fun checkAllValid() {
        validateFields(false)
        if (allFieldsValid) {
            listener?.onAllValidDetailsEntered()
        }
    }

    /**
     * Formats the number for the card type known so far, reports the bin once six digits are in,
     * then validity.
     */
    private inner class CardNumberWatcher : TextWatcher {
        /**
         * The last bin seen, kept so that an unchanged bin is not reported again. Typing past the
         * bin keeps it, so no call is made; deleting into the bin stores the shorter string, so
         * retyping the same digit reports the bin again.
         */
        private var lastBin = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val number = CardTypes.cleanNumber(s?.toString().orEmpty())
            val types = cardTypes
            // Formatted for the type known before this edit; a type the server names later applies
            // from the next edit on.
            val formatted = types.formatCardNumber(number)
            if (formatted != s?.toString()) {
                // The watcher is detached while the text is set, so setText does not run
                // afterTextChanged again, and the cursor is moved to the end.
                cardNumberEditText.removeTextChangedListener(this)
                cardNumberEditText.setText(formatted)
                cardNumberEditText.setSelection(formatted.length)
                cardNumberEditText.addTextChangedListener(this)
            }
            val bin = number.take(cardBinLength)
            if (bin.length == cardBinLength && bin != lastBin) {
                listener?.onCardBinChanged(bin)
                listener?.makeCardTypeByBinApiCall(bin)
            }
            lastBin = bin
            // Validity is reported once the length is valid for the type or has reached its
            // maximum, not on every keystroke.
            if (types.isValidLength(number) || number.length >= types.maximumLength) {
                onCardNumberChanged(number, types.validateCardNumber(number))
            }
        }
    }

    companion object {
        /**
         * Opens the OTP screen for an initiated payment. The amount is sent in paise, as
         * CardOtpActivity divides it by 100; the activity's result goes to the host's launcher.
         */
        @JvmStatic
        fun launchCardOtp(layout: FreshCardLayout, response: CardInitiatePaymentResponse?) {
            // A null response opens nothing and leaves NetworkConfig as it was.
            if (response == null) return
            NetworkConfig.token = response.token
            // These shared values are overwritten before the screen opens; a missing session id
            // becomes an empty string.
            NetworkConfig.sessionRefId = response.sessionRefId ?: ""
            NetworkConfig.orderRef = response.orderId
            val activity = FragmentComponentManager.findActivity(layout.context) as Activity
            val intent = Intent(activity, `in`.pellalor.pgwrapper.presentation.CardOtpActivity::class.java).apply {
                // The amount string is parsed and rounded: "499.5" gives 49950, and text that does
                // not parse sends 0.
                putExtra("cart_amount", Math.round((response.amount.toDoubleOrNull() ?: 0.0) * 100))
                putExtra("domain", layout.domain)
                putExtra("paymentGateway", response.paymentGateway)
                putExtra("order_pg", response.paymentGateway)
                putExtra("bank_page_template", response.redirectTemplate)
                putExtra("redirect_url", response.redirectUrl)
                putExtra("resend_otp_timer", response.resendOtpTimer)
                putExtra("lottie_url_pci", layout.paymentCreationData?.lottieUrlPci)
                putExtra("is_native_otp_supported", response.s2sSupported)
                putExtra("called_from_fresh_or_saved", "fresh")
            }
            // The host's launcher receives the screen's result; without a launcher the screen is
            // started plainly and its result is not delivered back here.
            @Suppress("UNCHECKED_CAST")
            val launcher = layout.callbackListener.activityResultLauncher as ActivityResultLauncher<Intent>?
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }
    }
}
