/*
 * Reacts to the buttons of a permission rationale dialog. OK asks the system for the stored
 * permissions on the checkout activity, using PermissionRequester's request code, while cancel
 * requests nothing.
 */
package com.fsn.payments.web_checkout.util

import android.app.Activity
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.fsn.payments.infrastructure.util.MaterialDialogBuilder
import com.fsn.payments.web_checkout.WebCheckoutActivity

class PermissionRationaleListener (activity: WebCheckoutActivity, private val permissions: Array<out String>) : MaterialDialogBuilder.OnOkCancelDialogListener {

    private val activity: Activity = activity

    private val requestCode = PermissionRequester.PERMISSION_REQUEST_CODE

    override fun onOkButtonClicked(ok: TextView) {
        // The result reaches the activity's onRequestPermissionsResult under the shared code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    override fun onCancelButtonClicked(cancel: TextView) {

    }

}
