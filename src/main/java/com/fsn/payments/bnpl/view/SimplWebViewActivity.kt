/*
 * Shows a web page in a data-bound layout, loading the URL passed as the webview_payments_load_url
 * extra, and collects the view model's state events while the activity lives. Back presses,
 * including the toolbar up arrow, go through a confirm dialog unless isExitConfirmed is already
 * set. The dialog's OK button is handled by ActivityDialogClickListener type 0, which finishes the
 * activity with DEFAULT_CODE.
 */
package com.fsn.payments.bnpl.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.DispatchingFlowCollector
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.bnpl.viewmodel.SimplViewModel
import com.fsn.payments.databinding.SimplWebViewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class SimplWebViewActivity : Hilt_SimplWebViewActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Read and reset by onBackPressed; ActivityDialogClickListener also sets it.
     */
    var isExitConfirmed = false

    private var binding: SimplWebViewBinding? = null

    /**
     * Public because PaymentWebViewClient writes mutableEnabled on it.
     */
    val viewModel: SimplViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.simpl_otp_verification_layout, null, false
        )
        // Needed for the layout's bindings to observe the view model with this activity's
        // lifecycle.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        title = PaymentLanguageHelper.getStringFromResourceId(
            this,
            R.string.payment_link_and_pay_header_text
        )
        setContentView(binding?.root)

        intent?.getStringExtra("mobile_number")
        var actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        binding?.webView?.webViewClient = PaymentWebViewClient(this)

        // Without the extra, no page is loaded.
        intent?.getStringExtra("webview_payments_load_url")?.let {
            binding?.webView?.loadUrl(it)
        }

        lifecycleScope.launch {
            // If simplStateEvents is null, the coroutine ends at once and no events are collected;
            // otherwise collection stops when lifecycleScope is cancelled on destroy.
            viewModel.simplStateEvents?.collect(
                DispatchingFlowCollector(
                    this@SimplWebViewActivity,
                    11
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (isExitConfirmed) {
            isExitConfirmed = false
            // Result 3 is only reached when the flag was set before this call; the dialog's OK
            // path finishes with 0 instead.
            setResult(3, Intent())
            super.onBackPressed()
        } else {
            val bankBackAlertBuilder = AlertDialog.Builder(this@SimplWebViewActivity)
            // Not cancelable, so the user must pick OK or cancel; the cancel button's
            // SimpleDialogClickListener only dismisses, and the screen stays open.
            bankBackAlertBuilder.setCancelable(false)
            bankBackAlertBuilder.setMessage(
                PaymentLanguageHelper.getStringFromResourceId(
                    this@SimplWebViewActivity,
                    R.string.really_cancel_the_transaction
                )
            )
            bankBackAlertBuilder.setPositiveButton(
                PaymentLanguageHelper.getStringFromResourceId(
                    this@SimplWebViewActivity,
                    R.string.payment_ok
                ),
                ActivityDialogClickListener(this@SimplWebViewActivity, 0)
            )
            bankBackAlertBuilder.setNegativeButton(
                PaymentLanguageHelper.getStringFromResourceId(
                    this@SimplWebViewActivity,
                    R.string.payment_cancel
                ),
                SimpleDialogClickListener(0)
            )
            bankBackAlertBuilder.show()
        }
    }
}
