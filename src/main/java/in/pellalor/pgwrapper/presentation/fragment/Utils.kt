package `in`.pellalor.pgwrapper.presentation.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import dagger.hilt.android.internal.managers.FragmentComponentManager
import org.json.JSONObject

/** How the card's OTP was taken: on the app's own page (native) or on the bank's page. */
enum class PaymentFlow(val value: String) {
    NATIVE("native")
}

internal object Utils {
    /**
     * Ends the OTP page with the bank's answer, as a gateway's page ends: the pay screen that
     * opened it then checks the order's payment.
     */
    fun consumeData(status: String?, view: View?, oTxnId: String?, isNativeOtpRes: Boolean, mixpanelExtraJson: JSONObject) {
        val activity = view?.let { FragmentComponentManager.findActivity(it.context) } as? Activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("status", status).putExtra("oTxnId", oTxnId))
        activity.finish()
    }
}
