/*
 * Shows a UPI collect-request screen that walks the payer through three steps while a countdown
 * timer runs, then returns the outcome to the calling activity. onCreate binds the layout view by
 * view and reads the amount, timing values, order and UPI app mappings from the launching intent.
 * It then fills the toolbar and the three steps, registers observers on two view models and starts
 * a UpiStatusPollTimer through startPolling. A finished status ends in handlePaymentStatus or
 * finishWithResult, which cancel the timer and set RESULT_OK or RESULT_CANCELED with the order
 * under the "order" extra. The cancel text and the up arrow both route to onBackPressed, which
 * opens a confirmation bottom sheet instead of closing the screen.
 */
package com.fsn.payments.main.activity

import com.fsn.payments.infrastructure.util.extension.visible
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieListener
import com.fsn.nds.app.ui.commonviews.DeferredProvider
import com.fsn.nykaa.swatch.lottie.NykaaLottieAnimationLoader
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.databinding.ActivityUpiRequestBinding
import com.fsn.payments.databinding.ToolbarBinding
import com.fsn.payments.enums.PaymentStatus
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.main.fragment.OkCancelBottomSheet
import com.fsn.payments.viewmodel.provider.PaymentViewModel
import com.fsn.payments.viewmodel_v2.PaymentStatusViewModel
import com.google.android.material.appbar.AppBarLayout

/**
 * Expects its launching intent to carry the extras read in onCreate; any missing extra falls back
 * to an empty string, 0, 0.0 or null, and a zero pollingTime or expiryTime or an empty orderId
 * makes the screen finish as cancelled right after creation.
 */
class UpiPaymentRequestActivityV2 : AppCompatActivity() {

    /**
     * Assigned in onCreate only after every required view has been found, so reading it before
     * that point throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityUpiRequestBinding
    /**
     * Read from the "pay_amount" extra with a default of 0.0 and used only to build the toolbar
     * title.
     */
    var payAmount = 0.0
    /**
     * Read from "poling_time"; the default of 0 makes startPolling finish the screen instead of
     * starting the timer.
     */
    var pollingTime: Long = 0
    /**
     * Remote animation address from "timer_lottie_url"; when the extra is missing it becomes empty
     * and the timer animation is left untouched.
     */
    lateinit var lottieUrl: String
    /**
     * Read from "expiry_time" and multiplied by 1000 for the timer length, so 120 becomes 120000;
     * a value of 0 stops polling from starting.
     */
    var expiryTime: Long = 0
    /**
     * From "order_id", empty when the extra is absent; startPolling only starts the timer for a
     * non-empty value.
     */
    lateinit var orderId: String
    /**
     * Order parcel from "order_response"; its orderId is copied into semLoadWalletOrderId on the
     * order handed back to the caller.
     */
    var orderResponse: OrderResponse? = null
    /**
     * Order whose paymentStatus handlePaymentStatus inspects; while it is null that method takes
     * no action, and the cancelled results built in this class return its current value as the
     * "order" extra.
     */
    var order: OrderResponse? = null

    /**
     * Payer VPA from "upi_vpa_address"; the part after '@' picks an entry of upiMappingList when
     * no upiMapping extra was given.
     */
    lateinit var upiAddress: String
    /**
     * Built in onCreate with the processing-order text; onCreate only creates it and does not show
     * it.
     */
    var loadingDialog: ProgressDialog? = null
    /**
     * Candidate UPI app entries, each listing the VPA suffixes it handles in vpaSuffix.
     */
    var upiMappingList: ArrayList<UpiMapping>? = null
    /**
     * Mapping passed in directly; when non-null it takes precedence over any lookup by VPA suffix.
     */
    var upiMapping: UpiMapping? = null
    /**
     * Set to true once a success or failure status has been handled.
     */
    var isCompleted = false
    /**
     * Holds the started poll timer so that handlePaymentStatus and onDestroy can cancel it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * From "upi_collect_payer_name"; when non-empty it is inserted into the heading, otherwise the
     * layout's heading text stays.
     */
    var payerName = ""


    companion object {
        /**
         * Flag 0, given to the loadingState observer and to the TrackingObserver; the other
         * observers get the flags 1 to 5.
         */
        const val DEFAULT_FLAG: Int = 0

    }

    /**
     * Acts only on Success and Failed; any other status, or a null order, leaves the screen and
     * the timer running.
     */
    fun handlePaymentStatus() {
        when (order?.paymentStatus) {
            PaymentStatus.Success -> {
                countDownTimer?.cancel()
                isCompleted = true
                val returnIntent = Intent()
                // Copies the field into a local so the null check smart-casts it; the field could
                // otherwise change between the check and its use.
                val order = this.order
                if (order != null) {
                    // semLoadWalletOrderId is filled from orderResponse only when the status order
                    // has its own non-empty orderId; with an empty id the order goes back
                    // unchanged.
                    if (!order.orderId.isNullOrEmpty()) {
                        order.semLoadWalletOrderId = orderResponse?.orderId

                    }
                }
                // The caller receives RESULT_OK with the order under "order"; finish() closes this
                // screen after the result is set.
                returnIntent.putExtra("order", order)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }

            PaymentStatus.Failed -> {
                countDownTimer?.cancel()
                // Failure goes back as RESULT_CANCELED with an empty message through
                // finishWithResult.
                finishWithResult("", order)
                // finish() only schedules the close, so this flag is still set after the call
                // returns.
                isCompleted = true
            }

            else -> {}
        }
    }

    /**
     * Ends the screen as RESULT_CANCELED, putting the message and the order in the result intent;
     * both the failure path and startPolling's fallback pass an empty message.
     */
    fun finishWithResult(message: String, order: OrderResponse?) {
        val returnIntent = Intent()
        returnIntent.putExtra("message", message)
        // Re-declares the parameter as a local, which shadows it with the same value.
        val order = order
        if (order != null) {
            // Mutates the passed order in place: with a non-empty orderId it gets orderResponse's
            // orderId as semLoadWalletOrderId, which may be null when no "order_response" extra
            // was given.
            if (!order.orderId.isNullOrEmpty()) {
                order.semLoadWalletOrderId = this.orderResponse?.orderId
            }
        }
        returnIntent.putExtra("order", order)
        // The result is set before finish() so the calling activity receives it.
        setResult(Activity.RESULT_CANCELED, returnIntent)
        finish()
    }

    /**
     * Step 1: shows the first UPI step text and icon.
     */
    fun showStep1(iconIntentUrl: String, title: String) {
        // A non-empty app title is inserted into the tap-the-payment-request-notification text; an
        // empty title, as on the fallback path, shows the generic linked-app text.
        if (!TextUtils.isEmpty(title)) {
            val heading1 = PaymentLanguageHelper.getStringFromResourceId(
                this,
                AppResources.StringRes2.payment_tap_on_payment_request_notification_v2, title
            )
            binding.tvUpiStep1.text = heading1
        } else {
            val heading1 = PaymentLanguageHelper.getStringFromResourceId(this, AppResources.StringRes2.upi_id_linked_app)
            binding.tvUpiStep1.text = heading1
        }


        // let runs even when imageLoader is null; it is the ?. call inside that skips loading,
        // leaving the image as the layout defines it.
        ImageProviderHolder.imageLoader.let { imageLoader ->
            val icon = AppResources.DrawableRes.ic_shake_phone
            // The same shake-phone drawable is passed for both placeholder arguments of the load.
            imageLoader?.loadWithPlaceholder(binding.imgUpiStep1, iconIntentUrl, icon, icon)
        }
    }

    /**
     * Step 2: shows the second UPI step text and icon.
     */
    fun showStep2(iconNotifyUrl: String, notifyMessage: String) {
        // A non-empty notifyMessage is treated as HTML, so markup in the mapping's message is
        // rendered rather than shown as raw text.
        if (!TextUtils.isEmpty(notifyMessage)) {
            // The single-argument Html.fromHtml is deprecated; the suppression only silences that
            // warning.
            @Suppress("DEPRECATION")
            val heading2 = Html.fromHtml(notifyMessage)
            binding.tvUpiStep2.text = heading2
            // LinkMovementMethod lets links in the parsed HTML respond to taps.
            binding.tvUpiStep2.movementMethod = LinkMovementMethod.getInstance()
            binding.tvUpiStep2.setAutoLinkMask(Linkify.ALL)
        } else {
            // This fallback comes from getString directly, while the other step texts go through
            // PaymentLanguageHelper.
            val heading2 = getString(AppResources.StringRes2.payment_upi_steps_2_v2)
            binding.tvUpiStep2.text = heading2
        }


        // As in step 1, a null loader leaves the layout's image in place.
        ImageProviderHolder.imageLoader.let { imageLoader ->
            val icon = AppResources.DrawableRes.ic_black_timer
            imageLoader?.loadWithPlaceholder(binding.imgUpiStep2, iconNotifyUrl, icon, icon)
        }
    }


    /**
     * Step 3: shows the third UPI step text and icon.
     */
    fun showStep3(completeIcon: String) {
        // The step 3 text is the same for every mapping; only the icon URL varies.
        val heading3 = PaymentLanguageHelper.getStringFromResourceId(
            this,
            AppResources.StringRes2.payment_upi_steps_3_v2
        )
        binding.tvUpiStep3.text = heading3

        ImageProviderHolder.imageLoader.let { imageLoader ->
            val icon = AppResources.DrawableRes.ic_double_tick
            // The double-tick drawable is passed for both placeholder arguments.
            imageLoader?.loadWithPlaceholder(binding.imgUpiStep3, completeIcon, icon, icon)
        }
    }


    /**
     * Starts the status polling timer, or finishes with a cancelled result when polling isn't possible.
     * @param orderID pass orderId
     */
    fun startPolling(orderID: String) {

        // All three values must be set: with orderID "A1", pollingTime 5 and expiryTime 300, a
        // timer of 300000 is started with 5 passed as its polling argument; if any of them is
        // empty or 0, the screen ends at once as cancelled.
        if (orderID.isNotEmpty() && pollingTime != 0L && expiryTime != 0L) {
            // Marks that polling is running; the field starts as true as well.
            isPolling = true
            // start() returns the timer itself, so the stored reference can be cancelled later.
            countDownTimer = UpiStatusPollTimer(
                (expiryTime * 1000), this, pollingTime, orderID
            ).start()
        } else {
            // Returns the current order, which may be null, as a cancelled result with an empty
            // message.
            finishWithResult("", order)
        }
    }


    /**
     * Does not call super, so neither the back key nor the cancel text closes the screen directly;
     * leaving depends on what the bottom sheet does with its buttons.
     */
    override fun onBackPressed() {
        // DialogParams only gathers the texts; the sheet reads them back from the Bundle built
        // below.
        val dialogParam = OkCancelBottomSheet.DialogParams()
        dialogParam.title =
            PaymentLanguageHelper.getStringFromResourceId(this, AppResources.StringRes2.are_you_sure_you_want_to_cancel)

        dialogParam.description = PaymentLanguageHelper.getStringFromResourceId(
            this,
            AppResources.StringRes2.payment_upi_collect_transaction_cancel_dialog_description
        )

        dialogParam.positiveButtonText =
            PaymentLanguageHelper.getStringFromResourceId(this, AppResources.StringRes2.payment_yes_cancel)

        dialogParam.negativeButtonText =
            PaymentLanguageHelper.getStringFromResourceId(this, AppResources.StringRes2.payment_no)
        dialogParam.isShowDragger = true
        val okCancelBottomSheet = OkCancelBottomSheet()
        val bundle = Bundle()
        bundle.putString("title", dialogParam.title)
        bundle.putString("description", dialogParam.description)
        bundle.putString("positiveButtonText", dialogParam.positiveButtonText)
        bundle.putString("negativeButtonText", dialogParam.negativeButtonText)
        // isSheetCancelable is not set here, so the sheet gets the default from DialogParams.
        bundle.putBoolean("isSheetCancelable", dialogParam.isSheetCancelable)
        // The isShowDragger value fills the cross-button flag, while the dragger flag is always
        // false. Setting isShowDragger to true therefore shows only the cross button.
        bundle.putBoolean("isShowCrossButton", dialogParam.isShowDragger ?: false)
        bundle.putBoolean("isShowDragger", false)
        okCancelBottomSheet.arguments = bundle
        // Shown with an empty tag, so each back press adds a new sheet instance.
        okCancelBottomSheet.show(supportFragmentManager, "")
    }

    /**
     * The cast turns DeferredProvider into a factory function for lazy, which is unchecked and
     * hence suppressed; the value is produced on first access and then reused.
     */
    @Suppress("UNCHECKED_CAST")
    val providerLazy: Lazy<PaymentViewModel?> = lazy(DeferredProvider(this, 6) as () -> PaymentViewModel?)
    /**
     * May return null, in which case every provider observer in onCreate is skipped without error.
     */
    fun getPaymentProvider(): PaymentViewModel? {
        return this.providerLazy.value
    }

    /**
     * Declared after its use in startPolling, but Kotlin initializes it when the object is
     * constructed, long before onCreate runs.
     */
    var isPolling = true

    /**
     * Binds the views, reads the extras, registers observers, fills the steps and starts polling,
     * in that order; a missing view ends in the exception thrown at the end instead of a return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so the root is later handed to
        // setContentView by hand.
        val inflate = layoutInflater.inflate(
            AppResources.LayoutRes.activity_payment_upi_request_v2,
            null, false
        )
        // Binds every view of the layout, failing on the first one that is missing
        var viewId = AppResources.IdRes.appBar
        // viewId is updated before each lookup, so when a check fails the throw at the end names
        // the first view that is missing.
        if (ViewBindings.findChildViewById<AppBarLayout>(inflate, viewId) != null) {
            viewId = AppResources.IdRes.imgUpiStep1
            val imgUpiStep1 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, viewId)
            if (imgUpiStep1 != null) {
                viewId = AppResources.IdRes.imgUpiStep2
                val imgUpiStep2 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, viewId)
                if (imgUpiStep2 != null) {
                    viewId = AppResources.IdRes.imgUpiStep3
                    val imgUpiStep3 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, viewId)
                    if (imgUpiStep3 != null) {
                        viewId = AppResources.IdRes.lottieUpiTimer
                        val lottieUpiTimer =
                            ViewBindings.findChildViewById<NykaaLottieAnimationLoader>(inflate, viewId)
                        if (lottieUpiTimer != null) {
                            viewId = AppResources.IdRes.toolbarLayout
                            val toolbarLayout = ViewBindings.findChildViewById<View>(inflate, viewId)
                            if (toolbarLayout != null) {
                                // The included toolbar layout gets its own ToolbarBinding, stored
                                // in the activity binding as toolbarLayout.
                                val bind = ToolbarBinding.bind(toolbarLayout)
                                viewId = AppResources.IdRes.tvCancelPayment
                                val tvCancelPayment =
                                    ViewBindings.findChildViewById<AppCompatTextView>(inflate, viewId)
                                if (tvCancelPayment != null) {
                                    viewId = AppResources.IdRes.tvCountDownTimer
                                    val tvCountDownTimer =
                                        ViewBindings.findChildViewById<AppCompatTextView>(inflate, viewId)
                                    if (tvCountDownTimer != null) {
                                        viewId = AppResources.IdRes.tvHeading
                                        val tvHeading =
                                            ViewBindings.findChildViewById<AppCompatTextView>(inflate, viewId)
                                        if (tvHeading != null) {
                                            viewId = AppResources.IdRes.tvHowUpiWorks
                                            // tvHowUpiWorks is only checked for presence; it is
                                            // not passed into the binding.
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(inflate, viewId) != null) {
                                                viewId = AppResources.IdRes.tvUpiNote
                                                // tvUpiNote is likewise required but not kept.
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(inflate, viewId) != null) {
                                                    viewId = AppResources.IdRes.tvUpiStep1
                                                    val tvUpiStep1 =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(inflate, viewId)
                                                    if (tvUpiStep1 != null) {
                                                        viewId = AppResources.IdRes.tvUpiStep2
                                                        val tvUpiStep2 =
                                                            ViewBindings.findChildViewById<AppCompatTextView>(
                                                                inflate,
                                                                viewId
                                                            )
                                                        if (tvUpiStep2 != null) {
                                                            viewId = AppResources.IdRes.tvUpiStep3
                                                            val tvUpiStep3 =
                                                                ViewBindings.findChildViewById<AppCompatTextView>(
                                                                    inflate,
                                                                    viewId
                                                                )
                                                            if (tvUpiStep3 != null) {
                                                                // Casting the root requires the layout's top view to
                                                                // be a ConstraintLayout; any other root type throws
                                                                // ClassCastException here.
                                                                val root = inflate as ConstraintLayout
                                                                binding = ActivityUpiRequestBinding(
                                                                    root,
                                                                    imgUpiStep1,
                                                                    imgUpiStep2,
                                                                    imgUpiStep3,
                                                                    lottieUpiTimer,
                                                                    bind,
                                                                    tvCancelPayment,
                                                                    tvCountDownTimer,
                                                                    tvHeading,
                                                                    tvUpiStep1,
                                                                    tvUpiStep2,
                                                                    tvUpiStep3
                                                                )
                                                                // The content view is set before any text is filled,
                                                                // and every later step writes through the binding.
                                                                setContentView(root)

                                                                // Each extra falls back to an empty string, 0 or
                                                                // null, which is what the later empty and zero
                                                                // checks rely on.
                                                                payerName =
                                                                    intent.getStringExtra("upi_collect_payer_name") ?: ""
                                                                payAmount =
                                                                    intent.getDoubleExtra("pay_amount", 0.0)
                                                                pollingTime = intent.getLongExtra("poling_time", 0L)
                                                                lottieUrl =
                                                                    intent.getStringExtra("timer_lottie_url") ?: ""
                                                                expiryTime = intent.getLongExtra("expiry_time", 0L)
                                                                orderId = intent.getStringExtra("order_id") ?: ""
                                                                // A missing "order_response" leaves orderResponse
                                                                // null, so semLoadWalletOrderId on returned orders
                                                                // becomes null.
                                                                orderResponse = intent.getParcelableExtra("order_response")
                                                                upiAddress = intent.getStringExtra("upi_vpa_address") ?: ""
                                                                upiMappingList =
                                                                    intent.getParcelableArrayListExtra("upi_mapping_list")
                                                                upiMapping =
                                                                    intent.getParcelableExtra("upi_mapping_object")

                                                                // Paints the toolbar white before it becomes the
                                                                // support action bar.
                                                                binding.toolbarLayout.toolbar.setBackgroundColor(
                                                                    this.getResources().getColor(AppResources.ColorRes.paymentColorWhite)
                                                                )
                                                                this.setSupportActionBar(binding.toolbarLayout.toolbar)
                                                                val actionBar = this.getSupportActionBar()
                                                                // Hides the action bar title because the amount is
                                                                // shown in titleText, and enables the up arrow
                                                                // handled in onOptionsItemSelected.
                                                                if (actionBar != null) {
                                                                    actionBar.setDisplayShowTitleEnabled(false)
                                                                    actionBar.setDisplayHomeAsUpEnabled(true)
                                                                }
                                                                // The formatted pay amount fills the pay_variable
                                                                // text; this lookup uses baseContext while the
                                                                // others use the activity.
                                                                binding.toolbarLayout.titleText.text =
                                                                    PaymentLanguageHelper.getStringFromResourceId(
                                                                        this.baseContext,
                                                                        AppResources.StringRes2.pay_variable,
                                                                        CommonUtils.formatCurrency(
                                                                            payAmount
                                                                        )
                                                                    )
                                                                // Uses the activity as its context so the dialog
                                                                // belongs to this screen.
                                                                loadingDialog =
                                                                    CommonUtils.getLoadingDialog(
                                                                        this,
                                                                        PaymentLanguageHelper.getStringFromResourceId(
                                                                            this@UpiPaymentRequestActivityV2,
                                                                            AppResources.StringRes2.processing_order
                                                                        )
                                                                    )
                                                                // Every provider observer receives this activity and
                                                                // its own flag; with a null provider none of them is
                                                                // registered.
                                                                getPaymentProvider()?.loadingState?.observe(
                                                                    this,
                                                                    UpiResultObserver(
                                                                        this,
                                                                        DEFAULT_FLAG
                                                                    )
                                                                )
                                                                getPaymentProvider()?.createOrderResponse?.observe(
                                                                    this,
                                                                    UpiResultObserver(
                                                                        this,
                                                                        0x1
                                                                    )
                                                                )
                                                                getPaymentProvider()?.paymentStatusState?.observe(
                                                                    this,
                                                                    TrackingObserver(
                                                                        DEFAULT_FLAG
                                                                    )
                                                                )
                                                                getPaymentProvider()?.cartOrWalletResponse?.observe(
                                                                    this,
                                                                    UpiResultObserver(
                                                                        this,
                                                                        0x2
                                                                    )
                                                                )
                                                                getPaymentProvider()?.extraResponse?.observe(
                                                                    this,
                                                                    UpiResultObserver(
                                                                        this,
                                                                        0x3
                                                                    )
                                                                )
                                                                getPaymentProvider()?.giftCardResponses?.observe(
                                                                    this,
                                                                    UpiResultObserver(this, 0x4)
                                                                )
                                                                // The status view model is not nullable, so this
                                                                // observer is always registered, with flag 5.
                                                                viewModelLazy.value.status.observe(
                                                                    this,
                                                                    UpiResultObserver(
                                                                        this,
                                                                        5
                                                                    )
                                                                )
                                                                // Without a given mapping, look one up by the VPA handle after '@'
                                                                val upiAppData: UpiMapping? =
                                                                    upiMapping ?: if (upiAddress.isNotEmpty() && !upiMappingList.isNullOrEmpty()) {
                                                                        // For "name@bank" the split gives ["name", "bank"]
                                                                        // and the suffix "bank"; an address without '@' has
                                                                        // one part and yields an empty suffix, which ends in
                                                                        // a null mapping.
                                                                        val upiArr = upiAddress.split("@")
                                                                        val addressMappingEnd =
                                                                            if (upiArr.size > 1) upiArr[1] else ""
                                                                        if (addressMappingEnd.isNotEmpty()) {
                                                                            var upiMappingData: UpiMapping? =
                                                                                null
                                                                            // The list cannot be null here because the enclosing
                                                                            // condition already rejected a null or empty list.
                                                                            for (item in upiMappingList!!) {
                                                                                for (item2 in item.vpaSuffix) {
                                                                                    // Matching ignores case and the loops never break,
                                                                                    // so if several mappings list the same suffix the
                                                                                    // last one scanned wins.
                                                                                    if (item2.equals(
                                                                                            addressMappingEnd,
                                                                                            true
                                                                                        )
                                                                                    ) {
                                                                                        upiMappingData =
                                                                                            item
                                                                                    }
                                                                                }
                                                                            }
                                                                            upiMappingData
                                                                        } else null
                                                                    } else null
                                                                // If filling the steps from the mapping throws, the
                                                                // catch redraws all three steps with the default
                                                                // texts and icons.
                                                                try {
                                                                    if (upiAppData != null) {
                                                                        /*Steps 1 */
                                                                        showStep1(
                                                                            upiAppData.iconIntentUrl,
                                                                            upiAppData.title
                                                                        )
                                                                        /*Steps 2 */
                                                                        showStep2(
                                                                            upiAppData.iconNotifyUrl,
                                                                            upiAppData.notifyMessage
                                                                        )
                                                                        /*Steps 3 */
                                                                        showStep3(
                                                                            upiAppData.completeIcon
                                                                        )
                                                                    } else {
                                                                        /*Steps 1 */
                                                                        showStep1("", "")
                                                                        /*Steps 2 */
                                                                        showStep2("", "")
                                                                        /*Steps 3 */
                                                                        showStep3("")
                                                                    }
                                                                } catch (ex: Exception) {
                                                                    // The fallback passes empty strings, so each step
                                                                    // uses its default text and local drawable.
                                                                    showStep1("", "")
                                                                    showStep2("", "")
                                                                    showStep3("")
                                                                }
                                                                // The cancel text asks for confirmation through the
                                                                // same bottom sheet as the back key.
                                                                binding.tvCancelPayment.setOnClickListener {
                                                                    onBackPressed()
                                                                }

                                                                // Runs after every observer is registered; with
                                                                // missing timing values or order id it finishes the
                                                                // screen at once.
                                                                startPolling(orderId)

                                                                if (lottieUrl.isNotEmpty()) {
                                                                    // The failure listener ignores the Throwable, so a
                                                                    // failed animation load changes nothing else on
                                                                    // screen.
                                                                    val lottieFailureListener = LottieListener<Throwable> { }
                                                                    binding.lottieUpiTimer.setFailureListener(
                                                                        lottieFailureListener
                                                                    )
                                                                    binding.lottieUpiTimer.setLottieRemoteUri(
                                                                        lottieUrl.toString()
                                                                    )
                                                                    // The animation view is made visible and started
                                                                    // only when a URL was given.
                                                                    binding.lottieUpiTimer.visible()
                                                                    binding.lottieUpiTimer.playAnimation()
                                                                }

                                                                // With a non-empty payer name the heading is
                                                                // replaced by the text that includes that name.
                                                                if (payerName.isNotEmpty()) {
                                                                    val heading1 =
                                                                        PaymentLanguageHelper.getStringFromResourceId(
                                                                            this@UpiPaymentRequestActivityV2,
                                                                            AppResources.StringRes2.payment_upi_collect_request_heading_with_username,
                                                                            payerName
                                                                        )
                                                                    binding.tvHeading.text = heading1
                                                                }
                                                                // Reached only when every view was found; returning
                                                                // here skips the throw below.
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the last id tried, which is the first required view that
        // was not found.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                inflate.resources
                    .getResourceName(viewId)
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through the same confirmation as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so no menu selection reaches the default handling.
        return true
    }

    override fun onDestroy() {
        // Cancelling here stops the poll timer from ticking after the activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * viewModels() returns an activity-scoped Lazy; it is created during construction, but its
     * value is first resolved in onCreate, after super.onCreate.
     */
    val viewModelLazy: Lazy<PaymentStatusViewModel> = viewModels()
}
