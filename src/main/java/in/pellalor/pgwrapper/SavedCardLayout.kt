package `in`.pellalor.pgwrapper

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evleno.pg_facade.SavedCard
import dagger.hilt.android.AndroidEntryPoint
import `in`.pellalor.pgwrapper.model.CardConfigData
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
import org.json.JSONObject
import java.util.Locale

/**
 * View for paying with a saved card. It inflates layout_saved_card into itself and reads the CVV.
 * It then starts payment through either the card S2S initiate call or the gateway picked by
 * PaymentUtils.
 */
@AndroidEntryPoint
class SavedCardLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AutoScrollRunnable(context, attrs, defStyleAttr), SavedCardContract {

    /**
     * viewModels() on the activity ties CardViewModel to that activity, so views in the same
     * activity share one instance. The cast throws if the context does not yield an
     * AppCompatActivity.
     */
    private val mCardViewModel: CardViewModel by
        (dagger.hilt.android.internal.managers.l.b(context) as AppCompatActivity).viewModels()

    @set:JvmName("setCallbackListenerValue")
    var callbackListener: SavedCardCallbackInterface? = null
    val cvvEditText: TextInputEditText
    val cvvLayout: TextInputLayout
    @set:JvmName("setSavedCardInfoValue")
    var savedCardInfo: SavedCardInfo? = null
    var paymentCreationData: PaymentCreationData? = null
    /**
     * Assigned only on the S2S branch of consumeOrderCreateApiResponse. handleState reads it and
     * throws if no state arrives after that.
     */
    lateinit var mPaymentInitiationRequestDTO: PaymentInitiationRequestDTO
    /**
     * Must be set through consumeOrderCreateApiResponse before handleResult or startCardPayment
     * run.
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
        // Fresh ids keep several instances in one hierarchy from sharing the layout's etCvv and
        // tilCvv ids.
        views.forEach { it.id = View.generateViewId() }

        mCardViewModel.paymentStateLive.observeWithContext(context) { state -> handleState(state) }
        mCardViewModel.paymentResultLive.observeWithContext(context) { result -> handleResult(result) }
    }

    /**
     * Fills the cache once, the first time a listener is present. A listener without config gets a
     * default CardConfigData, and later listeners never refresh it.
     */
    private fun getConfigData() {
        callbackListener?.let {
            if (cardConfigData == null) {
                cardConfigData = it.cardConfigData ?: CardConfigData()
            }
        }
    }

    private fun handleState(state: PaymentSubmittedState) {
        val normalizedCvv = cvvEditText.text.toString()

        val paymentMode = mPaymentInitiationRequestDTO.paymentMode

        // A missing payment mode is sent as "CC".
        val paymentModeNormalized = paymentMode?.uppercase(Locale.getDefault()) ?: "CC"

        // States are acted on only in the S2S flow and are otherwise ignored.
        if (paymentCreationData?.isCardS2SFlowEnabled == true) {
            val paymentInitiateRequestDTO = mPaymentInitiationRequestDTO.createPaymentInitiateRequest(
                cvv = normalizedCvv,
                paymentMode = paymentModeNormalized,
                isSavedCard = state.isSavedCardFlow
            )

            mCardViewModel.initiateCardPayment(paymentInitiateRequestDTO)
        }
    }

    private fun handleResult(result: PayResult?) {
        callbackListener?.hideProgressBar()

        // A null result, or any result that is neither Success nor Failed, is reported as
        // canceled.
        val status = when (result) {
            is PayResult.Success -> {
                handleSuccess(result.details)
                "SUCCESS"
            }
            is PayResult.Failed -> {
                handleFailure(result.payResultDetails)
                "FAILED"
            }
            else -> {
                callbackListener?.cardOnCancelListener(PayResultDetails(transactionStatus = "CANCELED"))
                "CANCELED"
            }
        }

        // Logged for every outcome, always with mode "CC".
        SaveCardUtils.logResult(paymentCreationData, orderCreateResponseDTO, status, dagger.hilt.android.internal.managers.l.b(context) as AppCompatActivity, savingAmount, callbackListener, cardConfigData, "CC", savedCardInfo)
    }

    private fun handleSuccess(details: PayResultDetails?) {
        callbackListener?.paymentOnSuccess(details)
        // Details go through Gson to a JSON string and then into a JSONObject for the post
        // callbacks.
        HandleCallbacks.handlePostSuccess(paymentCreationData?.postCallbacks, JSONObject(GsonInstance.gson.toJson(details)))
    }

    private fun handleFailure(details: PayResultDetails?) {
        callbackListener?.paymentOnError(details)
        HandleCallbacks.handlePostFailure(paymentCreationData?.postCallbacks, JSONObject(GsonInstance.gson.toJson(details)))
    }

    /**
     * NetworkConfig is shared state, so this changes the base URL for every caller.
     */
    override fun setBaseUrl(baseUrl: String) {
        NetworkConfig.baseUrl = baseUrl
    }

    override fun setDomain(domain: String) {
    }

    override fun consumePaymentCreationApiResponse(paymentCreationResponse: PaymentCreationData, cardS2sEnabled: Boolean) {
        paymentCreationData = paymentCreationResponse
    }

    override fun consumeOrderCreateApiResponse(orderCreateResponseDTO: OrderCreateResponseDTO) {
        this.orderCreateResponseDTO = orderCreateResponseDTO

        // The S2S initiate call needs both the flag and an initiation request. Otherwise payment
        // goes through the gateway.
        if (paymentCreationData?.isCardS2SFlowEnabled == true && orderCreateResponseDTO.initiationRequestDTO != null) {
            orderCreateResponseDTO.initiationRequestDTO?.let { initiationRequestDTO ->
                mPaymentInitiationRequestDTO = initiationRequestDTO
                val sessionRefId = initiationRequestDTO.sessionRefId

                // orderRef is cleared, and a null sessionRefId is stored as "".
                NetworkConfig.orderRef = ""
                NetworkConfig.sessionRefId = sessionRefId ?: ""

                // Always marked as not a saved card here, whereas handleState uses the flag
                // carried by the state.
                val request = mPaymentInitiationRequestDTO.createPaymentInitiateRequest(
                    cvv = cvvEditText.text.toString(),
                    paymentMode = mPaymentInitiationRequestDTO.paymentMode?.uppercase(Locale.getDefault()) ?: "CC",
                    isSavedCard = false
                )
                mCardViewModel.initiateCardPayment(request)
            }

        } else {
            startCardPayment()
        }
    }

    fun startCardPayment() {
        // If no gateway matches, nothing starts, but the progress bar is still hidden. savedCard
        // is null when no saved card info was set.
        PaymentUtils.gatewayFor(orderCreateResponseDTO.paymentGateway)?.startPayment(
            activity = dagger.hilt.android.internal.managers.l.b(context) as AppCompatActivity,
            orderResponse = orderCreateResponseDTO.orderResponse?.toOrderResponse2(),
            savedCard = savedCardInfo?.let {
                SavedCard(
                    cvv = cvvEditText.text.toString(),
                    token = it.token,
                    cardType = it.cardName,
                    expiryMonth = it.expiryMonth,
                    expiryYear = it.expiryYear
                )
            }
        )

        callbackListener?.hideProgressBar()
    }

    fun setCallbackListener(callbackListener: SavedCardCallbackInterface) {
        this.callbackListener = callbackListener
        getConfigData()
    }

    fun setSavedCardInfo(savedCardInfo: SavedCardInfo) {
        this.savedCardInfo = savedCardInfo
    }

    /**
     * Call after setSavedCardInfo, since the length filter reads the card type once here. Each
     * call adds another watcher.
     */
    fun setupLayout(savingAmount: Double) {
        this.savingAmount = savingAmount

        cvvLayout.hint = "CVV"
        val cvvLength = PaymentUtils.cardTypeOf(savedCardInfo?.cardType).cvvLength
        cvvEditText.filters = arrayOf(InputFilter.LengthFilter(cvvLength))

        cvvEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val length = PaymentUtils.cardTypeOf(savedCardInfo?.cardType).cvvLength
                // With a CVV length of 3, the listener fires on the third digit. It fires again
                // whenever the text returns to exactly 3 characters.
                if (charSequence.toString().length == length) {
                    cvvLayout.clearError()
                    callbackListener?.onValidCvvEntered(savedCardInfo?.token)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }
}
