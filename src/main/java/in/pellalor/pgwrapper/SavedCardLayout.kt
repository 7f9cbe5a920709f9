/*
 * Shows a CVV field for one saved card and starts paying with that card once the host delivers the
 * order. The host sets the listener, card info and layout first, then calls
 * consumePaymentCreationApiResponse and consumeOrderCreateApiResponse in that order, because the
 * stored creation data decides the path. On the S2S path, an initiate request goes through the
 * activity-scoped CardViewModel, and its LiveData results, observed from init, reach
 * SavedCardResultHandler. On the other path, the card goes straight to the gateway's
 * payWithSavedCard.
 */
package `in`.pellalor.pgwrapper

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evleno.pg_facade.SavedCard
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentRequest
import `in`.pellalor.pgwrapper.model.CardConfigData
import `in`.pellalor.pgwrapper.model.CommonApiResponseUpdate
import `in`.pellalor.pgwrapper.model.NetworkParameterInterface
import `in`.pellalor.pgwrapper.model.OrderCreateResponseDTO
import `in`.pellalor.pgwrapper.model.PaymentCreationData
import `in`.pellalor.pgwrapper.model.PaymentInitiationRequestDTO
import `in`.pellalor.pgwrapper.model.SavedCardCallbackInterface
import `in`.pellalor.pgwrapper.model.SavedCardInfo
import `in`.pellalor.pgwrapper.network.NetworkConfig
import `in`.pellalor.pgwrapper.utils.PaymentUtils
import `in`.pellalor.pgwrapper.utils.extension.clearError
import `in`.pellalor.pgwrapper.utils.extension.toOrderResponse2
import `in`.pellalor.pgwrapper.utils.observeWithContext
import java.util.Locale

@AndroidEntryPoint
class SavedCardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), CommonApiResponseUpdate, NetworkParameterInterface {

    /**
     * The view model is scoped to the host activity found from the context, so every
     * SavedCardLayout in that activity shares one CardViewModel and its LiveData.
     */
    private val mCardViewModel: CardViewModel by
        (FragmentComponentManager.findActivity(context) as AppCompatActivity).viewModels()

    /**
     * The JvmName stops this setter from clashing on the JVM with the setCallbackListener
     * function, which also loads the config data; assigning the property skips that step.
     */
    @set:JvmName("setCallbackListenerValue")
    var callbackListener: SavedCardCallbackInterface? = null
    val cvvEditText: TextInputEditText
    val cvvLayout: TextInputLayout
    /**
     * Renamed for the same reason as callbackListener, to avoid a clash with setSavedCardInfo.
     */
    @set:JvmName("setSavedCardInfoValue")
    var savedCardInfo: SavedCardInfo? = null
    var paymentCreationData: PaymentCreationData? = null
    /**
     * This is assigned only on the S2S path in consumeOrderCreateApiResponse; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mPaymentInitiationRequestDTO: PaymentInitiationRequestDTO
    /**
     * This is set first in consumeOrderCreateApiResponse; calling startCardPayment before any
     * order response throws, because it reads this property.
     */
    internal lateinit var orderCreateResponseDTO: OrderCreateResponseDTO
    var cardConfigData: CardConfigData? = null
    var savingAmount: Double = 0.0

    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_saved_card, this, true)

        cvvEditText = view.findViewById(R.id.etCvv)
        cvvLayout = view.findViewById(R.id.tilCvv)

        val views = arrayOf(cvvEditText, cvvLayout)
        // Each instance gets fresh ids instead of the layout's fixed ones, so several saved cards
        // on one screen don't share view ids.
        views.forEach { it.id = View.generateViewId() }

        // SavedCardResultHandler opens the OTP page for this card's initiated payment (0) or
        // reports its error (1).
        mCardViewModel.paymentStateLive.observeWithContext(context) { state -> SavedCardResultHandler(this, 0).invoke(state) }
        mCardViewModel.paymentResultLive.observeWithContext(context) { result -> SavedCardResultHandler(this, 1).invoke(result) }
    }

    /**
     * Fills cardConfigData once from the listener and falls back to a default CardConfigData; with
     * no listener it stays null, and an existing value is kept.
     */
    private fun getConfigData() {
        callbackListener?.let {
            if (cardConfigData == null) {
                cardConfigData = it.cardConfigData ?: CardConfigData()
            }
        }
    }

    /** The initiation request with the entered CVV and the payment mode, for the S2S initiate call. */
    private fun PaymentInitiationRequestDTO.createPaymentInitiateRequest(cvv: String, paymentMode: String) =
        CardInitiatePaymentRequest(nykaaCardFingerprint, checksum, paymentMode, domain, sessionRefId,
            cardDTO?.copy(cvv = cvv), userDTO, orderDTO, pgDTO, metaData)

    /**
     * The base URL is stored in the shared NetworkConfig, so it applies to every user of that
     * config, not just this view.
     */
    override fun setBaseUrl(baseUrl: String) {
        NetworkConfig.baseUrl = baseUrl
    }

    override fun setDomain(domain: String) {
    }

    /**
     * The data is kept only so that consumeOrderCreateApiResponse can check isCardS2SFlowEnabled.
     */
    override fun consumePaymentCreationApiResponse(paymentCreationResponse: PaymentCreationData, cardS2sEnabled: Boolean) {
        paymentCreationData = paymentCreationResponse
    }

    override fun consumeOrderCreateApiResponse(orderCreateResponseDTO: OrderCreateResponseDTO) {
        this.orderCreateResponseDTO = orderCreateResponseDTO

        // The S2S path needs both the enabled flag and an initiation request; null creation data
        // or a missing request sends the card to the gateway path instead.
        if (paymentCreationData?.isCardS2SFlowEnabled == true && orderCreateResponseDTO.initiationRequestDTO != null) {
            orderCreateResponseDTO.initiationRequestDTO?.let { initiationRequestDTO ->
                mPaymentInitiationRequestDTO = initiationRequestDTO
                val sessionRefId = initiationRequestDTO.sessionRefId

                // Any previous order reference is cleared before a new initiation, and a null
                // session id becomes an empty string.
                NetworkConfig.orderRef = ""
                NetworkConfig.sessionRefId = sessionRefId ?: ""

                // The CVV is read as it stands right now; the mode is uppercased, so "dc" becomes
                // "DC", and a null mode defaults to "CC".
                val request = mPaymentInitiationRequestDTO.createPaymentInitiateRequest(
                    cvv = cvvEditText.text.toString(),
                    paymentMode = mPaymentInitiationRequestDTO.paymentMode?.uppercase(Locale.getDefault()) ?: "CC"
                )
                mCardViewModel.initiateCardPayment(request)
            }

        } else {
            startCardPayment()
        }
    }

    fun startCardPayment() {
        // If gatewayFor returns null, no payment starts; a null savedCardInfo passes a null
        // SavedCard.
        PaymentUtils.PaymentHelper.gatewayFor(orderCreateResponseDTO.paymentGateway)?.payWithSavedCard(
            FragmentComponentManager.findActivity(context) as AppCompatActivity,
            orderCreateResponseDTO.orderResponse?.toOrderResponse2(),
            savedCardInfo?.let {
                SavedCard(
                    cvv = cvvEditText.text.toString(),
                    token = it.token,
                    cardType = it.cardName,
                    expiryMonth = it.expiryMonth,
                    expiryYear = it.expiryYear
                )
            }
        )

        // The progress bar is hidden right after the hand-off, whether or not a gateway was found.
        callbackListener?.hideProgressBar()
    }

    fun setCallbackListener(callbackListener: SavedCardCallbackInterface) {
        this.callbackListener = callbackListener
        getConfigData()
    }

    fun setSavedCardInfo(savedCardInfo: SavedCardInfo) {
        this.savedCardInfo = savedCardInfo
    }

    fun setupLayout(savingAmount: Double) {
        this.savingAmount = savingAmount

        cvvLayout.hint = "CVV"
        // The CVV length comes from the card type of savedCardInfo, so the card info should be set
        // before this call; the LengthFilter caps the input at that length.
        val cvvLength = PaymentUtils.PaymentHelper.cardTypeOf(savedCardInfo?.cardType).cvvLength
        cvvEditText.filters = arrayOf(InputFilter.LengthFilter(cvvLength))

        cvvEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The length is read again on every change, so it follows the current
                // savedCardInfo rather than the value at setup.
                val length = PaymentUtils.PaymentHelper.cardTypeOf(savedCardInfo?.cardType).cvvLength
                // This fires only at the exact length; for a 3-digit type, typing the third digit
                // clears the error and passes on the token, while deleting back to 2 does nothing.
                if (charSequence.toString().length == length) {
                    cvvLayout.clearError()
                    callbackListener?.onValidCvvEntered(savedCardInfo?.token)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }
}
