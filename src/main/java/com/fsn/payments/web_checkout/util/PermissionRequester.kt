/*
 * Asks the checkout activity for runtime permissions with one fixed request code. If no permission
 * needs a rationale, all of them are requested at once. Otherwise the rationale branch runs, and
 * it still ends in the same request.
 */
package com.fsn.payments.web_checkout.util

import android.text.TextUtils

import androidx.core.app.ActivityCompat

import com.fsn.payments.infrastructure.util.MaterialDialogBuilder
import com.fsn.payments.web_checkout.WebCheckoutActivity

object PermissionRequester {

    /**
     * PermissionRationaleListener uses this code too, so results from either path arrive under the
     * same code.
     */
    const val PERMISSION_REQUEST_CODE = 101

    @JvmStatic
    fun checkAndRequestPermissions(activity: WebCheckoutActivity, permissions: Array<out String>) {
        // True if the system says a rationale should be shown for at least one non-null
        // permission; an empty array gives false.
        val isPermissionRequired = permissions.any { it != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

        if (!isPermissionRequired) {
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE)
            return
        }

        // No rationale text is set, so the permissions are requested directly.
        if (!TextUtils.isEmpty(null)) {
            MaterialDialogBuilder.Builder(activity)
                    .setDesc(null)
                    .setPositiveBtnText("YES")
                    .setNegBtnText("NO")
                    .setOkCancelDialogListener(PermissionRationaleListener(activity, permissions))
                    .build()
        } else {
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE)
        }
    }

}
