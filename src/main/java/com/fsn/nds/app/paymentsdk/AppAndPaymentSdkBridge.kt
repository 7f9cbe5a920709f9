/*
 * Builds the setup a payment SDK needs for one checkout, and turns the SDK's results back into app
 * screens and activity results. A bridge is built either from a cart and its view model (cart
 * checkout) or from a PaymentDTO (gift card purchase or wallet load). initPaymentSdk then resets
 * the SDK and assembles network, user, remote-config and payment parameters from the logged-in
 * user, the cart view model and remote config, and installs them on the PaymentIntegrationManager
 * singleton. The SDK reports back through the callback objects held as fields.
 * paymentStatusCallback decides where the user goes after success or failure, and it reads cart,
 * cartViewModel and paymentData, so the constructor used decides which payment types can be
 * handled.
 */
package com.fsn.nds.app.paymentsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.custom_trace.CustomTraceHelper
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider
import com.fsn.nds.app.objects.AvailablePaymentMethod
import com.fsn.nds.app.objects.GcSuccessResponse
import com.fsn.nds.app.objects.RemoteConfig.AnalyticsConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.paymentsdk.remoteconfig.CardValueConfig
import com.fsn.nds.app.paymentsdk.remoteconfig.FeatureToggleConfig
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.response.PaymentResponse2
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.payments.PaymentIntegrationManager
import com.fsn.payments.builder.NetworkParameters
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.builder.UserParameters
import com.fsn.payments.callbacks.CallbackListeners
import com.fsn.payments.callbacks.IPaymentStatusCallback
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent
import com.fsn.payments.infrastructure.eventbus.events.RemoveCouponEvent
import com.fsn.payments.model.BankOfferDto
import com.fsn.payments.model.BnplRemoteData
import com.fsn.payments.model.CODChargesData
import com.fsn.payments.model.CardsRemoteData
import com.fsn.payments.model.PaymentFail
import com.fsn.payments.model.PaymentRetryConfigData
import com.fsn.payments.model.PaymentSuccess
import com.fsn.payments.model.RemoteConfigParameters
import com.fsn.payments.model.ShippingAddressDetails
import com.fsn.payments.model.ZestMoneyRemoteData
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import okhttp3.Interceptor
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the cart or PaymentDTO the payment is for, plus the callback objects that initPaymentSdk
 * registers with the SDK. Construct it first, then call initPaymentSdk; the callbacks later read
 * the fields set here.
 */
class AppAndPaymentSdkBridge {
    /**
     * The screen that owns the payment. The status callback casts it to AppCompatActivity to start
     * the next screen and finish, so it must be an AppCompatActivity whenever a payment succeeds.
     */
    val context: Context?
    val paymentType: PaymentType?
    var cart: CartResponse2? = null
    /**
     * Used for the guest address and payable amount during setup, and reloaded after a cart order
     * or notifyOrderPlaced.
     */
    var cartViewModel: CartScreenViewModel? = null

    /**
     * Cart-checkout constructor. paymentData stays null, so the gift card and wallet paths, which
     * read paymentData with !!, can't be used with a bridge built this way.
     */
    constructor(
        context: Context?,
        paymentType: PaymentType?,
        cart: CartResponse2?,
        cartViewModel: CartScreenViewModel?
    ) {
        // removeCouponCallback and mixpanelEventCallback have no initializer, so Kotlin requires
        // every constructor to assign them. This constructor passes 0 where the PaymentDTO
        // constructor passes 1.
        removeCouponCallback = RemoveCouponHandler(this, 0)
        mixpanelEventCallback = MixpanelEventTracker(MixpanelEvents, 0)
        this.context = context
        this.paymentType = paymentType
        this.cart = cart
        this.cartViewModel = cartViewModel
    }

    /**
     * Constructor for payments without a cart. cart and cartViewModel stay null, so the amount
     * falls back to paymentData.paymentTotal for gift card and wallet types.
     */
    constructor(context: Context?, paymentData: PaymentDTO) {
        removeCouponCallback = RemoveCouponHandler(this, 1)
        mixpanelEventCallback = MixpanelEventTracker(MixpanelEvents, 1)
        this.context = context
        this.paymentData = paymentData
        // The payment type comes from the DTO, so it must be set on paymentData before this
        // constructor runs.
        this.paymentType = paymentData.paymentType
    }

    /**
     * Read with !! for the gift card and wallet method list, amount, payload and results, so those
     * types need it non-null.
     */
    var paymentData: PaymentDTO? = null
    /**
     * Reset on every status callback to the SDK's payment fragment context, or to context when
     * that is null. Wallet-load results are set on this activity, not on context.
     */
    var paymentContext: Context? = null


    /**
     * Created in initPaymentSdk. Its callback is registered with the SDK, and for cart payments it
     * also holds the load-time trace.
     */
    var analyticsEvents: AnalyticsEventsFromPaymentSdk? = null

    /**
     * Must run once per payment before the SDK shows anything. It clears earlier SDK data, then
     * sets network, user and payment parameters in that order on the singleton. The SDK must
     * already be initialised before getInstance()!! is reached.
     */
    fun initPaymentSdk() {
        PaymentIntegrationManager.initialise()

        // Clears SDK data kept for this context before any new parameters are set, so nothing from
        // an earlier payment carries over into this setup.
        PaymentIntegrationManager.getInstance()!!.clearSdkData(context)

        PaymentFontResources()

        // Copying the mutable properties into local vals lets the null checks below smart-cast
        // them; cartViewModel is a var and couldn't be smart-cast otherwise.
        val paymentType = this.paymentType
        val cart = this.cart
        val cartViewModel = this.cartViewModel
        // Gift card purchases get analytics without a cart. Every other type passes the cart and
        // view model, which may be null for wallet loads.
        analyticsEvents = if (paymentType == PaymentType.PurchaseGiftCard ) {
            AnalyticsEventsFromPaymentSdk(context!!)
        } else {
            AnalyticsEventsFromPaymentSdk(context!!, cart, cartViewModel)
        }

        val user = User.getInstance(context)

        // The SDK's HTTP client gets these interceptors in this order: the user header first, then
        // payment error handling.
        val intercepters: ArrayList<Interceptor> = ArrayList()
        intercepters.add(UserHeaderInterceptor(context!!))
        intercepters.add(PaymentErrorInterceptor(context))

        // Network parameters carry the API base URL, the user's access token and fixed client
        // settings. A 10000 timeout is passed as a Long, and gzip is on and logs are off.
        val networkParameters: NetworkParameters = NetworkParameters.NetworkParametersBuilder()
            .setBaseUrl(ApiConfig.getApiUrl())
            .setCardBaseUrl("https://secure.shop.example")
            .setTimeOut(10000L)
            .setUserToken(user.acessToken)
            .setGZipEnabled(true)
            .setAppVersionCode("2.8.9")
            .setAppDomain("fashion")
            .setProUser(false)
            .setCustomerGroupId("1")
            .setClientInterceptorsList(intercepters)
            .setLogsEnabled(false)
            .build()

        // Both branches below overwrite firstName. lastName keeps this empty value only on the
        // guest path.
        var firstName: String? = ""
        var lastName: String? = ""
        var email: String?
        var mobile_number: String?
        var priveStatus: String?


        if (user.userStatus == User.UserLoginStatus.LoggedInAsGuest
            && (cartViewModel != null) && cartViewModel.getAddress() != null
        ) {
            // The address's full name goes into firstName as a whole; lastName stays "".
            firstName =
                cartViewModel.getAddress().fullName
            email = cartViewModel.emailId
            mobile_number =
                cartViewModel.getAddress().mobileNumber
            priveStatus = "new"
        } else {
            firstName = user.firstName
            lastName = user.lastName
            // When the user hides their email, an empty string is sent in its place.
            email = if (user.hideEmail()) "" else user.getEmail()
            mobile_number = user.mobileNumber
            // The enum's name is sent as the status text.
            priveStatus = user.priveStatus.name
        }

        // Shipping details and the HTML address both come from the cart view model's address.
        // Without a view model or address, shipping details are null and the address is "".
        val userParameters: UserParameters = UserParameters.UserParametersBuilder()
            .setFirstName(firstName)
            .setLastName(lastName)
            .setProfilePic("")
            .setGender("")
            .setEmailId(email)
            .setMobileNumber(mobile_number)
            .setShippingAddressDetails(
                cartViewModel?.getAddress()?.let {
                    // Each null field becomes "". The two address lines are joined with one space,
                    // and the country is always "India".
                    ShippingAddressDetails(
                        it.firstName ?: "", it.lastName ?: "",
                        "${it.addressLineOne} ${it.addressLineTwo}",
                        it.city ?: "", it.pincode ?: "",
                        it.state ?: "", "India", it.mobileNumber ?: ""
                    )
                })
            .setAddress(
                cartViewModel?.getAddress()?.let {
                    // Builds HTML for the address card, e.g. "<b>A B</b><br>Line1Line2<br>Pune,MH
                    // - 411001<br>India<br><br><b>9000000000</b>". The two address lines are
                    // appended with no separator. An email line is added only when context is set,
                    // the user doesn't hide email and the address has one.
                    StringBuilder()
                        .append("<b>")
                        .append(it.fullName)
                        .append("</b><br>")
                        .append(it.addressLineOne)
                        .append(it.addressLineTwo)
                        .append("<br>")
                        .append(it.city)
                        .append(",")
                        .append(it.state)
                        .append(" - ")
                        .append(it.pincode)
                        .append("<br>")
                        .append("India")
                        .append("<br><br>")
                        .append("<b>")
                        .append(it.mobileNumber)
                        .append("</b>")
                        .append(
                            if (context == null
                                || User.getInstance(context).hideEmail()
                                || TextUtils.isEmpty(it.emailId)
                            ) ""
                            else "<br><b>${it.emailId}</b>"
                        )
                        .toString()
                } ?: ""
            )
            .setPriveStatus(priveStatus)
            .build()

        // Each setter in this block stores one remote-config value on RemoteConfigParameters for
        // the SDK. Missing or malformed values fall back to defaults, so setup goes on when remote
        // config is absent.
        val remoteConfigParameters: RemoteConfigParameters =
            RemoteConfigParameters().apply {
                val remoteSaveCardInfo = RemoteConfigManager.fetchObject(
                    CardValueConfig::class.java,
                    "saveCardInfo"
                )

                // When fetchObject returns null, zest money falls back to a disabled default.
                // getAvailablePaymentMethods uses the same default when it decides whether to
                // offer ZEST_MONEY.
                val remoteZestMoney = RemoteConfigManager.fetchObject(
                    ZestMoneyRemoteData::class.java,
                    "zest_money"
                ) ?: ZestMoneyRemoteData(false, false, 1000.0, "")
                setZestMoneyRemoteData(remoteZestMoney)

                // Card data falls back to an empty CardsRemoteData when the key gives nothing.
                val remoteCardData = RemoteConfigManager.fetchObject(
                    CardsRemoteData::class.java,
                    "card"
                ) ?: CardsRemoteData()
                setCardsRemoteData(remoteCardData)

                val remoteNativeOtp = RemoteConfigManager.getBooleanValue(
                    "nativeOtpEnabled"
                )
                setNativeOtpEnabled(remoteNativeOtp)

                // A missing value gives null, and so does text that isn't a JSON object, because
                // runCatching turns the parse error into null instead of throwing.
                val reshuffle = RemoteConfigManager.getStringValue(
                    "payment_reshuffle"
                )?.let {
                    runCatching { JSONObject(it) }.getOrNull()
                }
                setPaymentReshuffle(reshuffle)

                // getBooleanConfig reads the "enabled" field of a JSON value, so the retry flag is
                // false when the key is missing or malformed.
                val remotePaymentRetry = PaymentRetryConfigData(
                    getBooleanConfig("payment_retry")
                )
                setPaymentRetryConfigData(remotePaymentRetry)

                // Unlike zest money and cards, BNPL data has no default and may reach the SDK as
                // null.
                val remoteBnplData = RemoteConfigManager.fetchObject(
                    BnplRemoteData::class.java,
                    "bnpl"
                ) as BnplRemoteData?
                setBnplRemoteData(remoteBnplData)

                // Same parsing as getBooleanConfig, written inline. A missing value gives false; a
                // malformed one is logged through logParseError and gives false.
                val remoteUpiIdVerification = run {
                    val value = RemoteConfigManager.getStringValue(
                        "upi_id_verification"
                    )
                    if (value != null) {
                        runCatching { JSONObject(value).getBoolean("enabled") }
                            .onFailure {
                                RemoteConfigManager.logParseError(
                                    "upi_id_verification", value, it
                                )
                            }
                            .getOrDefault(false)
                    } else {
                        false
                    }
                }
                setUpiIdVerificationEnabled(remoteUpiIdVerification)

                setPaymentOfferRevampBottomPositionEnabled(
                    getBooleanConfig("payment_offers_revamp_bottom_position_enabled")
                )

                // Takes the "message" field of a JSON value. A missing key, bad JSON or a missing
                // field all end as "", and the last two are logged first.
                val remoteRevampAlertMessage = run {
                    val value = RemoteConfigManager.getStringValue(
                        "payment_offers_revamp_alert_message"
                    )
                    if (value != null) {
                        runCatching { JSONObject(value).getString("message") }
                            .onFailure {
                                RemoteConfigManager.logParseError(
                                    "payment_offers_revamp_alert_message", value, it
                                )
                            }
                            .getOrNull()
                    } else {
                        null
                    }
                } ?: ""
                setPaymentOfferRevampAlertMessage(remoteRevampAlertMessage)

                // The Mixpanel flag comes from the analytics config, not from a remote-config key
                // in this block.
                val mixPanelEvents = AnalyticsConfig.mixpanel()
                setMixpanelEnabled(mixPanelEvents)

                val backButtonFirctionEnabled = getBooleanConfig("payment_back_friction")
                setPaymentBackFrictionEnabled(backButtonFirctionEnabled)

                // COD charges fall back to an empty CODChargesData when the fetch returns null.
                val remoteCodCharges = RemoteConfigManager.fetchObject(
                    CODChargesData::class.java,
                    "cod_charges_new"
                ) as CODChargesData?
                setCodChargesData(remoteCodCharges ?: CODChargesData())
                setHidePaymentSubHeading(getBooleanConfig("hide_payment_subheading"))

                setHybridCodEnabled(getBooleanConfig("hybrid_cod_widget"))

                // These four flags are read through getEnabledFlag, not getBooleanConfig.
                setNewPriceDetailRewardSection(
                    RemoteConfigManager.getEnabledFlag(
                        "payment_price_detail_reward_revamp"
                    )
                )

                setCvvLessPaymentRemoteData(
                    RemoteConfigManager.getEnabledFlag(
                        "cvv_less_payment"
                    )
                )

                setExpressCheckoutEnabled(
                    RemoteConfigManager.getEnabledFlag(
                        "express_checkout_revamp"
                    )
                )

                setExpressCheckoutUiRevampEnabled(
                    RemoteConfigManager.getEnabledFlag(
                        "express_checkout_ui_revamp_enabled"
                    )
                )

                resetConfigs()

                val messageCommunicationString = RemoteConfigManager.getStringValue(
                    "communicationMessage"
                )

                // Only the "payment" object of the communication JSON is kept. optJSONObject gives
                // null when that key is absent or isn't an object. A parse failure prints its
                // stack trace and sends null, and an empty or missing string sends null without
                // parsing.
                val messageCommunicationJson = if (!messageCommunicationString.isNullOrEmpty()) {
                    try {
                        val obj = JSONObject(messageCommunicationString)
                        obj.optJSONObject("payment")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                // The plain message is always sent as null, so only the JSON form carries
                // communication data.
                setMessageCommunication(null)
                setMessageCommunicationJson(messageCommunicationJson)
            }

        // Registers every SDK callback. analyticsEvents!! holds because it was assigned earlier in
        // this method.
        val callbackListeners: CallbackListeners = CallbackListeners()
        callbackListeners.setPaymentStatusCallback(paymentStatusCallback)
        callbackListeners.setPaymentEventsCallback(analyticsEvents!!.callback)
        callbackListeners.setRemoveCouponCallback(removeCouponCallback)
        callbackListeners.setApiErrorCallback(apiErrorCallback)
        callbackListeners.setMixpanelEventCallback(mixpanelEventCallback)
        callbackListeners.setRemoteConfigInterface(remoteConfigInterface)
        callbackListeners.setFirebaseCallback(firebaseCallback)

        val paymentParametersBuilder = PaymentParameters.PaymentParametersBuilder()
            .setPaymentType(paymentType)

        // Gift card and wallet loads map paymentData.paymentOptions, so paymentData must be set.
        // Every other type maps the cart's method keys. With no cart or an empty list the result
        // is an empty method list, e.g. ["upi","cod"] maps to [UPI, CASH_ON_DELIVERY].
        val availablePaymentMethodList =
            if (paymentType == PaymentType.PurchaseGiftCard
                || paymentType == PaymentType.LoadNykaaWallet
            ) {
                getAvailablePaymentMethods(paymentData!!.paymentOptions)
            } else {


                // The cart's keys are copied into a fresh list so that a missing cart or method
                // list still yields a non-null list to map.
                val availablePaymentMethods = ArrayList<String>()

                cart?.let {
                    it.availablePaymentMethods?.let { cartPaymentMethods ->
                        if (cartPaymentMethods.paymentMethodList.size > 0) {
                            availablePaymentMethods.addAll(cartPaymentMethods.paymentMethodList)
                        }
                    }
                }

                getAvailablePaymentMethods(availablePaymentMethods)
            }

        // When a cartViewModel exists, its payable amount becomes the amount. Otherwise gift card
        // and wallet loads use paymentTotal, and every other type sends 0.0.
        paymentParametersBuilder
            .setAvailablePaymentMethodsList(availablePaymentMethodList)
            .setAmount(
                if (cartViewModel != null) cartViewModel!!.getPayableAmount() else {
                    if (paymentType == PaymentType.PurchaseGiftCard
                        || paymentType == PaymentType.LoadNykaaWallet
                    ) {
                        paymentData!!.paymentTotal
                    } else {
                        0.0
                    }
                }
            )
            .setRewardRequired(false)
            .setBucketDetails(true)
            .setRemoteConfigParameters(remoteConfigParameters)
            .setCallbackListeners(callbackListeners)
            .setGuestUser(user.userStatus == User.UserLoginStatus.LoggedInAsGuest)

        // Cart payments also send bag totals, shipping data, COD settings and the bank offer. The
        // zero defaults below are what the SDK gets when the cart has no total price.
        if (PaymentType.Cart == paymentType) {
            var bagTotal = 0f
            var subTotal = 0f
            var shippingCharges = 0f
            var discount = 0f
            var bagDiscount = 0f
            var discountText = ""
            var giftWrapCharges = 0
            var giftWrapText = ""
            var netSaving = 0f
            var itemCount = 0

            // All totals stay 0 when cart or its cart total is null. Gift wrap is truncated with
            // toInt, so 49.99 becomes 49. Net saving is the cart total's totalSaved. CartSummary
            // exposes total MRP as tax, shipping as total and the rule discount as discount.
            cart?.let {
                val totalPrice = it.getTotalPrice()
                if (totalPrice != null) {
                    itemCount = it.getItemCount()
                    // Once the total price is non-null, its tax, subTotal, total, discount, coupon
                    // discount and gift wrap entries are all read with !!, so every one of them
                    // must be present.
                    bagTotal = totalPrice.tax!!.amount.toFloat()
                    subTotal = totalPrice.subTotal!!.amount.toFloat()
                    shippingCharges = totalPrice.total!!.amount.toFloat()
                    discount = totalPrice.getCouponDiscount()!!.amount.toFloat()
                    bagDiscount = totalPrice.discount!!.amount.toFloat()
                    discountText = totalPrice.getCouponDiscount()!!.title
                    giftWrapCharges = totalPrice.getGiftWrapCharges()!!.amount.toInt()
                    giftWrapText = totalPrice.getGiftWrapCharges()!!.title
                    netSaving = totalPrice.priceType.totalSaved.toFloat()
                }
            }

            // The cart's bank offer maps its key to offer1, id to offer3 and message to offer2.
            // BankOfferDto receives them as (offer1, offer3, offer2), i.e. key, id, message.
            var offer1 = ""
            var offer2 = ""
            var offer3 = ""
            cart?.let {
                // A missing available-methods object or offer leaves all three offer strings
                // empty, and so does any null field inside the offer.
                val offer = it.availablePaymentMethods?.getOffer()
                if (offer != null) {
                    offer1 = offer.getOfferKey() ?: ""
                    offer3 = offer.getOfferId() ?: ""
                    offer2 = offer.getOfferMessage() ?: ""
                }
            }

            // Payment offers are on only when the toggle exists and getEnabled is true. For cart
            // payments cart.availablePaymentMethods is read with !!, so it must be present.
            // Payment tags are joined with commas, e.g. ["new","vip"] becomes "new,vip". The
            // shipping limit is 0.0 without shippingData, and reward points and quantity default
            // to 0.
            val paymentOffersEnabled = RemoteConfigManager.fetchObject(
                FeatureToggleConfig::class.java,
                "paymentOffers"
            ) as FeatureToggleConfig?

            paymentParametersBuilder.setPaymentOffersEnabled(paymentOffersEnabled?.getEnabled() == true)
                .setCashOnDeliveryAvailable(cart?.availablePaymentMethods!!.isCodAvailable())
                .setForceShowSavedPaymentsOnAll(true)
                .setCashOnDeliveryMessage(cart?.availablePaymentMethods!!.codMessage)
                .setDisabledPaymentMethodMessage(cart?.availablePaymentMethods!!.disabledPaymentMethodMessage)
                .setCartPaymentTags(cart?.paymentTags?.let { tags ->
                    TextUtils.join(",", tags)
                })
                .setShippingCommunication(cart?.shippingData?.getCommunicationText())
                .setShippingHint(cart?.shippingData?.getShippingText())
                .setBagTotal(bagTotal)
                .setSubTotal(subTotal)
                .setShippingCharges(shippingCharges)
                .setDiscount(discount)
                .setBagDiscount(bagDiscount)
                .setShippingMaxLimitAmount(
                    if (cart?.shippingData != null) cart?.shippingData!!.getShippingChargeLimit() else 0.0
                )
                .setDiscountText(discountText)
                .setGiftWrapCharges(giftWrapCharges)
                .setGiftWrapText(giftWrapText)
                .setEarnRewardPoints(cart?.rewards?.getRewardPointsReceivable() ?: 0)
                .setNetSaving(netSaving)
                .setItemQuantity(cart?.quantity ?: 0)
                .setItemCount(itemCount)
                .setBankOfferDto(
                    BankOfferDto(
                        offer1,
                        offer3,
                        offer2
                    )
                )


        } else if (PaymentType.PurchaseGiftCard == paymentType) {
            // Only gift card purchases send a payload. Wallet loads send none beyond the amount
            // and method list.
            paymentParametersBuilder.setPurchaseGiftCardPayload(paymentData!!.paymentPayLoad)
        }


        // The payment parameters are built only after every type-specific setter has been applied.
        // Then network, user and payment parameters and the image loader are installed on the same
        // singleton.
        val paymentParameters = paymentParametersBuilder.build()
        PaymentIntegrationManager.getInstance()!!.setNetworkParameters(context, networkParameters)
        PaymentIntegrationManager.getInstance()!!.setUserParameters(context, userParameters)
        PaymentIntegrationManager.getInstance()!!.setPaymentParameters(paymentParameters)
        PaymentIntegrationManager.getInstance()!!
            .setPaymentImageLoader(ImageLoaderHolder.getImageLoader())

        if (PaymentType.Cart == paymentType) {
            // The load-time trace is stored on analyticsEvents, whose callback the SDK already
            // holds, and it is started only for cart payments.
            analyticsEvents!!.trace = CustomTraceHelper.startTrace("PaymentScreen-LoadTime")
        }
    }


    /**
     * Routes the SDK's final result. Failures either set a wallet result or show a toast. Success,
     * depending on the payment type, opens a confirmation screen, sets an activity result or opens
     * the gift card screen. A null result object does nothing.
     */
    val paymentStatusCallback: IPaymentStatusCallback =
        object : IPaymentStatusCallback {
            override fun onPaymentFailed(paymentFail: PaymentFail?) {
                // The SDK's fragment context is preferred, so a wallet result lands on the
                // activity hosting the payment; the bridge's own context is the fallback.
                paymentContext = CreateOrderAndProcessPayment.getInstance().paymentFragmentContext
                    ?: context

                if (paymentFail != null) {
                    // A failed wallet load returns the requested amount and, when an order was
                    // created, its orderId to the caller. It then sends an
                    // OrderSuccessEvent(true), the same event the success path sends.
                    if (paymentFail.paymentType == PaymentType.LoadNykaaWallet) {
                        val data: Intent? = Intent()
                        data?.putExtra("amount", paymentData!!.paymentTotal)
                        paymentFail.orderResponse?.let {
                            data?.putExtra("orderId", it.orderId)
                        }
                        // Result code reported when loading the wallet failed
                        (paymentContext as AppCompatActivity).setResult(
                            8901, data
                        )
                        EventBus.getInstance().send(OrderSuccessEvent(true))

                    } else {
                        // Every other failure shows the SDK's error message in a short toast on
                        // context and leaves the screen open.
                        val errorMsg = paymentFail.errorMessage
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                    }

                }
            }

            // Handles success only when both the result and context are non-null. After any
            // handled type it applies the enter-from-right transition, including wallet loads and
            // types that fall to else.
            override fun onPaymentSuccess(paymentSuccess: PaymentSuccess?) {
                paymentContext = CreateOrderAndProcessPayment.getInstance().paymentFragmentContext
                    ?: context
                if (paymentSuccess != null) {
                    if (context != null) {
                        User.getInstance(context)
                        // The payment mode is read from the order-processing singleton. It becomes
                        // the pg of the method object here and is passed into the gift card
                        // success response.
                        val paymentMode = CreateOrderAndProcessPayment.getInstance().paymentMode
                        when (paymentSuccess.paymentType) {
                            PaymentType.Cart -> {
                                // Only pg is set on this object, and paymentMethod is then read
                                // from it for the confirmation screens.
                                val availablePaymentMethod = AvailablePaymentMethod()
                                availablePaymentMethod.pg = paymentMode
                                val response = paymentSuccess.orderResponse!!
                                // Copies the SDK order response into the app's response type.
                                // paymentStatus stays null when the response has no status object.
                                val paymentResponse = PaymentResponse2()
                                paymentResponse.hashValue = response.hashValue
                                paymentResponse.orderNo = response.orderId
                                paymentResponse.orderState = response.orderState
                                paymentResponse.paymentMode = response.paymentMode
                                paymentResponse.totalAmount = response.totalAmount
                                paymentResponse.paymentStatus =
                                    (response.paymentStatus?.status)
                                // A cart success needs the cart from the cart constructor; a
                                // bridge built from a PaymentDTO fails here.
                                val cart1: CartResponse2 = cart!!
                                val itemIds = cart1.getItemIds()
                                try {
                                    // An error in the wishlist price-reveal check is recorded and
                                    // does not stop navigation to confirmation.
                                    WishlistViewModelProvider().getPriceRevealViewModel(context as AppCompatActivity?)
                                        .checkWishlistPriceReveal(itemIds)
                                } catch (e: Exception) {
                                    CrashlyticsLog.recordException(e)
                                }

                                // The order empties the cart on the server; refetch it.
                                cartViewModel!!.reloadCart()
                                AppUtils.joinRouteStrings(
                                    "ORDER_SUCCESS",
                                    ArrayList(cart1.items!!)
                                )

                                // A "pending" order state, compared without case so "PENDING"
                                // matches too, always opens the payment-await screen. Otherwise
                                // the new confirmation opens only when the config's enabled is
                                // exactly true; false or null opens the classic one. In every case
                                // the current activity is finished afterwards.
                                val expriment = RemoteConfigs.getOrderConfirmationNew().enabled
                                if ("pending".equals(response.orderState, ignoreCase = true)) {
                                    context.startActivity(
                                        ScreenRouter.createPaymentAwaitIntent(
                                            context as AppCompatActivity?,
                                            paymentResponse,
                                            PageType.PaymentSdk
                                        )
                                    )
                                } else if (expriment == true) {
                                    context.startActivity(
                                        (context as AppCompatActivity?)?.let {
                                            AppScreen.RevampOrderConfirmation.getIntent(it, true)
                                                .putExtras(
                                                    Bundle().apply {
                                                        putSerializable("payment_method", availablePaymentMethod.paymentMethod)
                                                        putString("payment_entity_name", "")
                                                        putSerializable("payment_response", paymentResponse)
                                                    }
                                                ).putExtras(
                                                    NdsBaseActivity.addPreviousPage(PageType.PaymentSdk)
                                                )
                                        }
                                    )
                                } else {
                                    context.startActivity(
                                        ScreenRouter.createOrderConfirmationIntent(
                                            context as AppCompatActivity?,
                                            paymentResponse, availablePaymentMethod.paymentMethod,
                                            PageType.PaymentSdk
                                        )
                                    )
                                }
                                (context as AppCompatActivity?)!!.finish()
                            }

                            // A wallet success sets RESULT_OK with the amount and orderId only
                            // when an order response exists, and it doesn't finish any activity.
                            PaymentType.LoadNykaaWallet -> {
                                paymentSuccess.orderResponse?.let {
                                    val data: Intent? = Intent()
                                    data?.putExtra("amount", paymentData!!.paymentTotal)
                                    data?.putExtra("orderId", it.orderId)
                                    (paymentContext as AppCompatActivity).setResult(
                                        Activity.RESULT_OK, data
                                    )
                                    EventBus.getInstance().send(OrderSuccessEvent(true))
                                }
                            }

                            // The success event is sent before the confirmation screen opens.
                            // giftCardPurchasedInfoList, orderResponse and paymentData must all be
                            // non-null here, because each is read with !!.
                            PaymentType.PurchaseGiftCard -> {
                                EventBus.getInstance().send(OrderSuccessEvent(true))
                                val giftCardSuccessResponse: GcSuccessResponse =
                                    GcSuccessResponse(
                                        paymentSuccess.giftCardPurchasedInfoList!!,
                                        paymentData!!.giftCardSender,
                                        paymentData!!.paymentTotal,
                                        paymentMode,
                                        paymentSuccess.orderResponse!!.orderId
                                    )
                                context.startActivity(
                                    AppScreen.GiftCardConfirmationScreen.getIntent(
                                        context, true
                                    )
                                        .putExtras(
                                            Bundle().apply {
                                                putParcelable(
                                                    "gc_success_response",
                                                    giftCardSuccessResponse
                                                )
                                            }
                                        )
                                        .putExtras(
                                            NdsBaseActivity.addPreviousPage(PageType.PaymentSdk)
                                        )
                                )

                                (context as AppCompatActivity?)!!.finish()
                            }
                            else -> {}
                        }
                        (context as AppCompatActivity?)!!.overridePendingTransition(
                            R.anim.enter_from_right,
                            R.anim.exit_to_left
                        )
                    }
                }
            }
        }

    /**
     * apiErrorCallback, remoteConfigInterface and firebaseCallback are three separate
     * PaymentSdkCallbacks instances, each built with this bridge while the object is still being
     * initialised.
     */
    val apiErrorCallback: PaymentSdkCallbacks = PaymentSdkCallbacks(this)

    /**
     * Assigned in both constructors: with 0 for cart payments and 1 for PaymentDTO payments.
     */
    val removeCouponCallback: RemoveCouponHandler

    val remoteConfigInterface: PaymentSdkCallbacks = PaymentSdkCallbacks(this)

    val mixpanelEventCallback: MixpanelEventTracker


    val firebaseCallback: PaymentSdkCallbacks = PaymentSdkCallbacks(this)

    companion object {
        @JvmStatic
        fun notifyOrderPlaced(sdkBridge: AppAndPaymentSdkBridge?) {
            EventBus.getInstance().send(OrderSuccessEvent(true))
            sdkBridge!!.cartViewModel?.reloadCart()
            EventBus.getInstance().send(RemoveCouponEvent(true))

        }

        @JvmStatic
        fun getBooleanConfig(remoteKey: String): Boolean {
            val value = RemoteConfigManager.getStringValue(remoteKey)
            if (value != null) {
                return runCatching { JSONObject(value).getBoolean("enabled") }
                    .onFailure {
                        RemoteConfigManager.logParseError(remoteKey, value, it)
                    }
                    .getOrDefault(false)
            }
            return false
        }

        // Maps the payment method keys sent by the backend to the SDK's payment methods
        @JvmStatic
        fun getAvailablePaymentMethods(availablePaymentMethods: List<String?>?): ArrayList<PaymentMethods> {
            // The output order follows the checks below, not the input order, and each method is
            // added at most once. For example, ["cash","upi","cod","x"] gives [UPI,
            // CASH_ON_DELIVERY]. Unknown keys are dropped, and a null or empty list gives an empty
            // list.
            val paymentMethodsList = ArrayList<PaymentMethods>()
            if (availablePaymentMethods != null && availablePaymentMethods.size > 0) {
                if (availablePaymentMethods.contains("upi")) paymentMethodsList.add(
                    PaymentMethods.UPI
                )
                if (availablePaymentMethods.contains("cc")) paymentMethodsList.add(
                    PaymentMethods.CARD_CC
                )
                if (availablePaymentMethods.contains("dc")) paymentMethodsList.add(
                    PaymentMethods.CARD_DC
                )
                // CRED is offered only when the backend lists it and the cred_pay remote flag is
                // enabled.
                if (availablePaymentMethods.contains("cred") && getBooleanConfig("cred_pay")) paymentMethodsList.add(
                    PaymentMethods.CRED_PAY
                )
                if (availablePaymentMethods.contains("nb")) paymentMethodsList.add(
                    PaymentMethods.NETBANKING
                )
                if (availablePaymentMethods.contains("paytm_auto_debit")) paymentMethodsList.add(
                    PaymentMethods.PAYTM_AUTO_DEBIT
                )
                // "wallet" and "nykaa_wallet" both map to the single WALLET method.
                if (availablePaymentMethods.contains("wallet") || availablePaymentMethods.contains("nykaa_wallet")) paymentMethodsList.add(
                    PaymentMethods.WALLET
                )
                if (availablePaymentMethods.contains("cod") || availablePaymentMethods.contains(
                        "cash"
                    )
                ) paymentMethodsList.add(PaymentMethods.CASH_ON_DELIVERY)

                if (availablePaymentMethods.contains("emi")) paymentMethodsList.add(
                    PaymentMethods.EMI
                )

                // Zest money also needs its remote config enabled. The fallback used when the
                // config is missing is disabled, so then ZEST_MONEY is not added.
                if (availablePaymentMethods.contains("zest_money")) {
                    val remoteZestMoney =
                        RemoteConfigManager.fetchObject(
                            ZestMoneyRemoteData::class.java,
                            "zest_money"
                                    ) as ZestMoneyRemoteData? ?: ZestMoneyRemoteData(
                            false, false, 1000.0, ""
                        )


                    if (remoteZestMoney.enabled) paymentMethodsList.add(
                        PaymentMethods.ZEST_MONEY
                    )
                }
                if (availablePaymentMethods.contains("gift")) paymentMethodsList.add(
                    PaymentMethods.GIFTCARD
                )
                if (availablePaymentMethods.contains("simpl")) paymentMethodsList.add(
                    PaymentMethods.SIMPL
                )
            }

            return paymentMethodsList
        }
    }


}
