/*
 * Answers every payment SDK feature question with a flag, number, string or config object, from
 * one of two sources. Flags the host passed in are read from the payment parameters held by the
 * order-and-payment singleton, so they reflect whatever parameters that singleton holds at the
 * moment of the call. The rest are fetched by key and class from the remote config handler on each
 * call. Nothing is cached, so repeated calls see current values.
 */
package com.fsn.payments.infrastructure.util

import com.evleno.card_payments_proxy.model.CardConfigDataProxy
import com.fsn.payments.callbacks.remoteconfig.RemoteConfigHandler
import com.fsn.payments.model.CODChargesData
import com.fsn.payments.model.CheckoutFirebaseTraceEnable
import com.fsn.payments.model.EcDelayPaymentModeConfig
import com.fsn.payments.model.EnabledConfigData
import com.fsn.payments.model.ExpressCheckoutDelayConfig
import com.fsn.payments.model.OfferRollbackConfigData
import com.fsn.payments.model.PaymentFailureRevampConfigData
import com.fsn.payments.model.RemoteConfigParameters
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import org.json.JSONObject

/**
 * The payment SDK's remote config: values the host put in the payment parameters, and the rest
 * looked up by key through the host's remote config callback. Anything missing counts as off.
 */
object RemoteConfigHelper {

    /**
     * Null when the singleton has no payment parameters yet or they carry no remote config block;
     * every caller below treats that as off or empty.
     */
    private fun params(): RemoteConfigParameters? =
        CreateOrderAndProcessPayment.getInstance().paymentParameters?.remoteConfigParameters

    /**
     * Hands the key and target class to the remote config handler; the result is nullable, and
     * every caller supplies its own default.
     */
    private fun <T> config(key: String, clazz: Class<T>): T? =
        RemoteConfigHandler.getRemoteConfigValue(key, clazz)

    /**
     * True only for a present config whose enabled field is true; a missing config or a false or
     * null field gives false.
     */
    private fun enabled(key: String): Boolean =
        config(key, EnabledConfigData::class.java)?.enabled == true

    private fun traceConfig(): CheckoutFirebaseTraceEnable? =
        config("checkout_firebase_trace", CheckoutFirebaseTraceEnable::class.java)

    private fun delayConfig(): ExpressCheckoutDelayConfig? =
        config("express_checkout_delay_screen", ExpressCheckoutDelayConfig::class.java)

    @JvmStatic
    fun isFirebaseLogConfigEnabled(): Boolean = enabled("payment_firebase_log")

    @JvmStatic
    fun isCheckoutFirebaseTraceEnabled(): Boolean = traceConfig()?.enable == true

    /**
     * Needs both the master enable flag and this sub-flag; for example enable=false with
     * isScreenRenderingTraceEnable=true gives false. The trace config is looked up twice, once per
     * check.
     */
    @JvmStatic
    fun isScreenRenderingTraceEnable(): Boolean =
        isCheckoutFirebaseTraceEnabled() && traceConfig()?.isScreenRenderingTraceEnable == true

    @JvmStatic
    fun isApiTraceEnable(): Boolean = isCheckoutFirebaseTraceEnabled() && traceConfig()?.isApiTraceEnable == true

    @JvmStatic
    fun isFlowTraceEnable(): Boolean = isCheckoutFirebaseTraceEnabled() && traceConfig()?.isFlowTraceEnable == true

    @JvmStatic
    fun getOfferRollback(): OfferRollbackConfigData? =
        config("payment_offer_rollback", OfferRollbackConfigData::class.java)

    @JvmStatic
    fun isOfferRollbackConfigEnabled(): Boolean = getOfferRollback()?.enabled == true

    /**
     * 0 when the rollback config is absent or has no polling time; the value is passed through
     * unchanged.
     */
    @JvmStatic
    fun getOfferRollbackPollingTime(): Int = getOfferRollback()?.pollingTime ?: 0

    @JvmStatic
    fun isEddGlobalEnabled(): Boolean = enabled("edd_global")

    @JvmStatic
    fun isEddSavedCheckoutEnabled(): Boolean = enabled("edd_saved_checkout")

    /**
     * Reads the same key as isEddSavedCheckoutEnabled but returns its expanded field, and null
     * when that config is absent, so callers must handle three states.
     */
    @JvmStatic
    fun isEddSavedCheckoutExpanded(): Boolean? =
        config("edd_saved_checkout", EnabledConfigData::class.java)?.expanded

    @JvmStatic
    fun isExpressCheckoutDelayScreenConfigEnabled(): Boolean = delayConfig()?.enabled == true

    /**
     * Empty map when the delay config is absent; it does not check the config's enabled flag, so
     * callers pair it with isExpressCheckoutDelayScreenConfigEnabled.
     */
    @JvmStatic
    fun getExpressCheckoutDelayPaymentModesSupported(): Map<String, EcDelayPaymentModeConfig> =
        delayConfig()?.paymentModes ?: emptyMap()

    @JvmStatic
    fun getExpressCheckoutTapCtaConfig(): Boolean = enabled("express_checkout_tap_cta")

    /**
     * Never null: an absent config gives a default-constructed object, so callers get that class's
     * defaults.
     */
    @JvmStatic
    fun getCardConfigData(): CardConfigDataProxy =
        config("card_config", CardConfigDataProxy::class.java) ?: CardConfigDataProxy()

    /**
     * Never null for the same reason: a default-constructed object stands in for an absent config.
     */
    @JvmStatic
    fun getPaymentFailureRevampConfigData(): PaymentFailureRevampConfigData =
        config("payment_failure_revamp", PaymentFailureRevampConfigData::class.java)
            ?: PaymentFailureRevampConfigData()

    /**
     * Null when no payment parameters are set, unlike the boolean getters below, which fall back
     * to false.
     */
    @JvmStatic
    fun getCodChargesData(): CODChargesData? = params()?.codChargesData

    @JvmStatic
    fun getHybridCODWidget(): Boolean = params()?.isHybridCodEnabled == true

    @JvmStatic
    fun isUpiIdVerificationEnabled(): Boolean = params()?.isUpiIdVerificationEnabled == true

    @JvmStatic
    fun isCvvLessPaymentEnabled(): Boolean = params()?.cvvLessPaymentRemoteData == true

    @JvmStatic
    fun getPaymentReshuffle(): JSONObject? = params()?.paymentReshuffle

    @JvmStatic
    fun isNativeOtpEnabled(): Boolean = params()?.isNativeOtpEnabled == true

    @JvmStatic
    fun isMixpanelEnabled(): Boolean = params()?.isMixpanelEnabled == true

    @JvmStatic
    fun isPaymentOfferRevampBottomPositionEnabled(): Boolean =
        params()?.isPaymentOfferRevampBottomPositionEnabled == true

    @JvmStatic
    fun isPaymentBackFrictionEnabled(): Boolean = params()?.isPaymentBackFrictionEnabled == true

    /**
     * Empty string rather than null when unset, so it can go straight into a view.
     */
    @JvmStatic
    fun getPaymentOfferAlertMessage(): String = params()?.paymentOfferRevampAlertMessage ?: ""

    @JvmStatic
    fun getHidePaymentsSubHeading(): Boolean = params()?.hidePaymentSubHeading == true

    @JvmStatic
    fun isECUIRevamp(): Boolean = params()?.expressCheckoutUiRevampEnabled == true

    /**
     * Same result as isECUIRevamp; it only gives Java and Kotlin callers another name.
     */
    @JvmStatic
    fun isECUiRevampEnabled(): Boolean = isECUIRevamp()

    /**
     * Same result as isECUIRevamp as well.
     */
    @JvmStatic
    fun getEcUiRevampEnabled(): Boolean = isECUIRevamp()
}
