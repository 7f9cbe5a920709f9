package com.evleno.pg_facade.cashfree

import android.app.Activity
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.evleno.pg_facade.NetBank
import com.evleno.pg_facade.PaymentEventListener
import com.evleno.pg_facade.PaymentGateway
import com.evleno.pg_facade.model.HelperData
import com.evleno.pg_facade.model.OrderResponse2
import com.google.gson.Gson

/**
 * The CashFree gateway, one shared instance. Its pages open in CashFreePaymentActivity with
 * request code 300, through fragment when one is set.
 */
class CashFreeConfig private constructor() : PaymentGateway {
    @JvmField var helperData: HelperData? = null
    @JvmField var fragment: Fragment? = null
    @JvmField var callbackListener: PaymentEventListener? = null

    /** The checkout address; callers append the payment hash to it before startPayment. */
    @JvmField var url: String = ""
    /** The banks offered for net banking; the payment info answer refills it. */
    @JvmField val bankList: ArrayList<NetBank> = ArrayList()

    override fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    override fun getNetBanks(): List<NetBank> = bankList

    /**
     * The order's CashFree request names the page under "url"; its other fields are posted to it
     * as the form.
     */
    override fun payWithNetBanking(activity: Activity, orderResponse: OrderResponse2) {
        val request = orderResponse.cashFreePaymentRequestDTO?.takeIf { it.isJsonObject }?.asJsonObject ?: return
        val form = Uri.Builder()
        var pageUrl = url
        for ((key, value) in request.entrySet()) {
            val text = if (value.isJsonPrimitive) value.asString else value.toString()
            if (key == "url") pageUrl = text else form.appendQueryParameter(key, text)
        }
        launch(activity, pageUrl, form.build().encodedQuery)
    }

    /** The signed-in customer's name (first and last) that the payment session carries, or "". */
    fun getCustomerName(): String =
        helperData?.configData?.sharedPreferenceData?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") } ?: ""

    fun startPayment(activity: Activity, url: String) {
        launch(activity, url, null)
    }

    /** Opens the checkout page for the payment session that the hash api returned. */
    fun launchCheckout(activity: Activity, cashFreeV2Hash: CashFreeV2Hash) {
        val form = Uri.Builder().appendQueryParameter("payment_session_id", cashFreeV2Hash.data?.hash ?: "")
        launch(activity, url, form.build().encodedQuery)
    }

    /** A card payment's sessions answer (JSON of a [CashFreeV2Hash]) opens its checkout. */
    fun processCashFreeResponse(activity: Activity, cashFreeResponse: String) {
        launchCheckout(activity, Gson().fromJson(cashFreeResponse, CashFreeV2Hash::class.java))
    }

    private fun launch(activity: Activity, url: String, postData: String?) {
        val intent = Intent(activity, CashFreePaymentActivity::class.java)
        intent.putExtra(CashFreePaymentActivity.EXTRA_URL, url)
        if (postData != null) intent.putExtra(CashFreePaymentActivity.EXTRA_POST_DATA, postData)
        val fragment = fragment
        if (fragment != null) fragment.startActivityForResult(intent, 300) else activity.startActivityForResult(intent, 300)
    }

    companion object {
        private var instance: CashFreeConfig? = null

        @JvmStatic
        fun getInstance(): CashFreeConfig = instance ?: CashFreeConfig().also { instance = it }
    }
}
