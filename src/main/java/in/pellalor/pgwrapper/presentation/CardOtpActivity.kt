/*
 * Runs the card OTP payment screen. It reads payment details from the launching intent's extras,
 * sets up a toolbar whose layout depends on the revamp flag, and loads the navigation graph with
 * those extras. When native OTP is off but a bank template or redirect URL is given, it jumps
 * straight to the bank page. Back presses from the up button or the revamp header reach
 * onBackPressed, which shows a bottom sheet on the native OTP screen and otherwise runs
 * confirmCancel.
 */
package `in`.pellalor.pgwrapper.presentation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import `in`.pellalor.pgwrapper.CardAndOtpCommunication
import `in`.pellalor.pgwrapper.CardOtpViewModel
import `in`.pellalor.pgwrapper.R
import `in`.pellalor.pgwrapper.databinding.ActivityCardOtpActivityBinding
import `in`.pellalor.pgwrapper.presentation.fragment.ActionCardNativeOtpFragmentToCardBankPageOtpFragment
import `in`.pellalor.pgwrapper.presentation.fragment.CardOkCancelBottomSheet
import `in`.pellalor.pgwrapper.utils.hideView
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.ceil

@AndroidEntryPoint
class CardOtpActivity: Hilt_CardOtpActivity() {

    private lateinit var binding: ActivityCardOtpActivityBinding
    private lateinit var navController: NavController
    private val viewModel: CardOtpViewModel by viewModels()

    /**
     * Each extra is read lazily on first use, so none may be touched before the activity has its
     * intent; a missing string extra stays null.
     */
    private val lottieUrlPci by lazy { intent?.getStringExtra("lottie_url_pci") }
    private val bankPageTemplate by lazy { intent?.getStringExtra("bank_page_template") }
    private val redirectUrl by lazy { intent?.getStringExtra("redirect_url") }
    private val paymentGateway by lazy { intent?.getStringExtra("paymentGateway") }
    /**
     * Integer division turns the long extra into whole units before narrowing, e.g. 12399 gives
     * 123, and a missing extra gives 0; the value is null only when there is no intent.
     */
    private val cartAmount by lazy { intent?.let { (it.getLongExtra("cart_amount", 0) / 100).toInt() } }
    private val isNativeOtpSupported by lazy { intent?.getBooleanExtra("is_native_otp_supported", false) ?: false }
    private val revampEnabled by lazy {
        intent?.getBooleanExtra("is_card_native_otp_revamp_enabled", false) ?: false
    }
    fun isRevampEnabled(): Boolean = revampEnabled

    /**
     * When true, confirmCancel finishes at once with no dialog; while false, leaving needs the
     * user to confirm.
     */
    var isFinishAllowed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_otp_activity)
        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = hostFragment.navController

        //Setting Card Otp UI fields
        binding.toolbarLayout.payText.text = getString(R.string.pay_text, cartAmount)
        val isRevampEnabled = isRevampEnabled()
        val toolbar = binding.toolbarLayout.toolbar
        val payTextHeader = binding.toolbarLayout.payTextHeader
        val payText = binding.toolbarLayout.payText
        // Revamp hides the amount label, makes the header a back button, and sets the toolbar's
        // end inset to the dp20 dimension in pixels (truncated) while keeping the start inset; the
        // classic layout does the reverse.
        if (isRevampEnabled) {
            hideView(payText)
            toolbar.setContentInsetsRelative(toolbar.contentInsetStart, resources.getDimension(R.dimen.dp20).toInt())
            payTextHeader.setOnClickListener { onBackPressed() }
        } else {
            payText.visibility = View.VISIBLE
            hideView(payTextHeader)
        }
        // Up navigation is enabled so the home item reaches onOptionsItemSelected, which forwards
        // it to onBackPressed.
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        viewModel.submitResultLive.observe(this) { }

        lifecycleScope.launch { }

        // The graph gets all intent extras so its start destination receives them as arguments;
        // this must come before the navigate call below, which needs a graph.
        navController.setGraph(R.navigation.nav_graph, intent?.extras)

        // Without native OTP support, open the bank page directly when a template or redirect url is available.
        if (!isNativeOtpSupported && (!bankPageTemplate.isNullOrEmpty() || !redirectUrl.isNullOrEmpty())) {
            // Null extras go through as empty strings, so a redirect URL with no template still
            // navigates, with an empty template.
            navController.navigate(
                ActionCardNativeOtpFragmentToCardBankPageOtpFragment(
                    bankPageTemplate ?: "",
                    lottieUrlPci ?: "",
                    redirectUrl ?: "",
                    paymentGateway ?: ""
                )
            )
        }

        supportFragmentManager.setFragmentResultListener(
            "card_otp_request_key", this
        ) { _, _ ->
        }

        if (!isRevampEnabled()) {
            window.setBackgroundDrawableResource(R.drawable.pci_compliant_bg)
        }
    }

    companion object {
        private const val RESULT_CANCELED = 0
        /**
         * Wraps the event as tracker, name and data, with data stored as a JSON string rather than
         * a nested object, then posts the whole object as a string; if otpLiveData is null the
         * event is dropped.
         */
        internal fun trackMixpanelEvent(eventName: String, data: JSONObject) {
            val mixpanelObject = JSONObject().apply {
                put("tracker", "mixpanel")
                put("name", eventName)
                put("data", data.toString())
            }
            CardAndOtpCommunication.otpLiveData?.setValue(mixpanelObject.toString())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        // Returns true for every item, so every menu event counts as handled here.
        return true
    }

    /**
     * On the native OTP screen a bottom sheet is shown; on any other destination, or none, the
     * cancel confirmation runs. In both cases the back-click event with the payment amount is
     * tracked after the sheet or dialog starts.
     */
    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.cardNativeOtpFragment) {
            // Rounds the saving up to a whole number, e.g. 12.2 becomes 13 and shows as ₹13; zero
            // or a missing extra gives an empty saving text and, under revamp, the longer continue
            // label.
            val savingAmount = ceil(intent?.getDoubleExtra("saving_amount", 0.0) ?: 0.0)
                .toInt()
            val isRevampEnabled = isRevampEnabled()
            val builder = CardOkCancelBottomSheet.Builder()
            builder.title = if (isRevampEnabled) getString(R.string.are_you_leaving_text) else getString(R.string.are_you_sure_you_want_to_cancel)
            builder.description = getString(R.string.this_payment_request_will_get_canceled)
            builder.positiveButtonText = if (isRevampEnabled) (if (savingAmount > 0) getString(R.string.continue_text) else getString(R.string.continue_with_payment_text)) else getString(R.string.continue_payment_text)
            builder.negativeButtonText = if (isRevampEnabled) getString(R.string.go_back_text) else getString(
                R.string.payment_cancel
            )
            builder.isSheetCancelable = true
            builder.isRevamped = isRevampEnabled
            builder.savingAmount = if (savingAmount > 0) ("₹" + savingAmount) else ""
            val bottomSheet = CardOkCancelBottomSheet()
            // The builder's values are copied into the sheet's arguments under these keys; the
            // builder itself is not passed to the sheet.
            val bundle = Bundle()
            bundle.putString("title", builder.title)
            bundle.putString("description", builder.description)
            bundle.putString("positiveButtonText", builder.positiveButtonText)
            bundle.putString("negativeButtonText", builder.negativeButtonText)
            bundle.putBoolean("isSheetCancelable", builder.isSheetCancelable)
            bundle.putString("savingAmount", builder.savingAmount)
            bundle.putBoolean("isRevamped", builder.isRevamped)
            bottomSheet.arguments = bundle
            bottomSheet.show(supportFragmentManager, "CardOkCancelBottomSheet")
        } else confirmCancel()
        trackMixpanelEvent("bank_otp_page_back_clicked", JSONObject().apply {
            put("payment_amount", cartAmount)
        })
    }

    fun confirmCancel() {
        // The dialog can't be dismissed by back or an outside touch. OK returns RESULT_CANCELED
        // (0) with an empty intent and finishes, while the negative button only closes the dialog.
        if (!isFinishAllowed) {
            val builder: android.app.AlertDialog.Builder =
                android.app.AlertDialog.Builder(this@CardOtpActivity)
            builder.setCancelable(false)
            builder.setMessage(getString(R.string.really_cancel_the_transaction))
            builder.setPositiveButton(
                getString(R.string.payment_ok), { _, _ ->
                    setResult(RESULT_CANCELED, Intent())
                    finish()
                })
            builder.setNegativeButton(
                getString(R.string.payment_cancel),
                { dialog, _ -> dialog.dismiss() }
            )
            builder.show()
        } else {
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
