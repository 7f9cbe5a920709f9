/*
 * Hosts a web page and serves as the listener its WebBridge calls back into, linking the page to
 * the wallet payment flow. The page's onError callback carries a route JSON whose
 * vaultExtraParamsMap.available_payment_methods array starts a wallet-load payment through the
 * payment SDK. The activity result for request code 155 is sent back to the page as a JavaScript
 * callback. welcomeOnBack is saved in and restored from the instance state, and while set it sends
 * back presses to onboarding.
 */
package com.fsn.nds.app.utils.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.fsn.nds.app.WebBridge
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.paymentsdk.AppAndPaymentSdkBridge
import com.fsn.nds.app.paymentsdk.PaymentDTO
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.CallbackListener
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.payments.PaymentIntegrationManager
import com.fsn.payments.enums.PaymentType
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

open class SemiWalletFragment : StaticPagesFragment(), CallbackListener {

    /**
     * Set by enableWelcomeScreenOnBack and kept across recreation under the key
     * "openWelcomeScreenOnBack".
     */
    @JvmField
    var welcomeOnBack: Boolean = false

    /**
     * Returns true after starting the onboarding intent when the flag is set; otherwise the
     * superclass decides.
     */
    override fun onBackPressed(): Boolean {
        val result: Boolean
        if (welcomeOnBack) {
            startActivity(ScreenRouter.createOnBoardingIntent(requireActivity()))
            result = true
        } else {
            result = super.onBackPressed()
        }
        return result
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved bundle, as on a first create, the flag stays false.
        welcomeOnBack = savedInstanceState?.getBoolean("openWelcomeScreenOnBack") ?: false
    }

    /**
     * For request 155, RESULT_OK reports success with the "amount" extra (default 0.0), and result
     * code 8901 reports failure with amount 0.0. Any other result code or request code goes to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 155) {
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode != 8901) {
                    super.onActivityResult(requestCode, resultCode, data)
                } else {
                    notifyWalletResult(false, 0.0, data?.getStringExtra("orderId"))
                }
            } else {
                notifyWalletResult(true, data?.getDoubleExtra("amount", 0.0), data?.getStringExtra("orderId"))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * An empty method list finishes the host activity instead of paying. Otherwise the JSON array
     * string is parsed into a list of strings, and amount becomes the payment total.
     */
    fun openPaymentScreen(amount: Int, vaultedPaymentMethods: String) {
        if (TextUtils.isEmpty(vaultedPaymentMethods)) {
            val activity = getActivity()
            activity?.finish()
            return
        }
        // A fragment with no context opens nothing.
        val context = getContext()
        if (context != null) {
            val paymentConfigBuilder = PaymentDTO(
                paymentType = PaymentType.LoadNykaaWallet,
                paymentOptions = GsonHelper.instance.gson.fromJson<List<String>>(vaultedPaymentMethods, object : TypeToken<List<String>>() {}.type),
                paymentTotal = amount.toDouble()
            )
            val sdkBridge = AppAndPaymentSdkBridge(context, paymentConfigBuilder)
            sdkBridge.initPaymentSdk()
            PaymentIntegrationManager.getInstance()!!.openAllPaymentsScreen(sdkBridge.context)
        }
    }

    /**
     * Makes the back press open the welcome screen.
     */
    final override fun enableWelcomeScreenOnBack() {
        welcomeOnBack = true
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("openWelcomeScreenOnBack", welcomeOnBack)
        super.onSaveInstanceState(outState)
    }

    /**
     * Opens the payment screen with the available payment methods found in the route JSON.
     */
    final override fun onError(type: Int?, routeJSON: String?) {
        // Runs only when both values are non-null, and type is used as the payment amount.
        // Malformed JSON and exceptions thrown by openPaymentScreen are swallowed. A missing map
        // or array yields "", which finishes the activity.
        if (routeJSON != null && type != null) {
            try {
                val jsonObject = JSONObject(routeJSON)
                val vaultExtraParamsMap = jsonObject.optJSONObject("vaultExtraParamsMap")
                val allVaultedPaymentMethods = vaultExtraParamsMap
                    ?.optJSONArray("available_payment_methods")
                    ?.toString() ?: ""
                openPaymentScreen(type, allVaultedPaymentMethods)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onOpen(url: String?) {
    }

    override fun onSelect(index: String?, type: String?) {
    }

    override fun onTrack(productSku: String?, internalCampaign: String?, data: String?) {
    }

    override fun onDismiss(json: String?) {
    }

    override fun onCancel() {
    }

    override fun onRetry() {
    }

    override fun onAction(action: String?, label: String?, value: String?) {
    }

    override fun onNavigate(url: String?) {
        // Ignores url and shows a login sheet targeting this fragment with request code 317.
        val loginBottomSheet: androidx.fragment.app.DialogFragment = LoginBottomSheetFactory.createLoginSheet("")
        loginBottomSheet.setTargetFragment(this, 317)
        loginBottomSheet.show(getParentFragmentManager(), "")
    }

    override fun onProgress(current: Long, total: Long, message: String?, extra: String?) {
    }

    override fun createJsInterface(): WebBridge {
        return WebBridge(getActivity(), this, null, null, this, null, null)
    }

    /**
     * Builds a JSON payload with isError, amount and orderId. It embeds the payload as a quoted
     * string in a javascript: URL that calls semiWalletAppCallback on the page. A null amount or
     * orderId leaves that key out, because JSONObject.put with null removes the mapping.
     */
    fun notifyWalletResult(isSuccess: Boolean, amount: Double?, transactionId: String?) {
        val payload = JSONObject()
        payload.put("isError", !isSuccess)
        payload.put("amount", amount)
        payload.put("orderId", transactionId)
        val executeScript = "javascript:(function() {window._nykaa.semiWalletAppCallback('" +
            payload +
            "');})()"
        webView.loadUrl(executeScript)
    }
}
