/*
 * Counts down for three seconds before an express payment goes ahead, showing the amount, the
 * payment mode's title and either a remote-configured animation or a static image. The title, mode
 * and amount come from the arguments bundle, and the progress bar fills with elapsed milliseconds.
 * When the timer ends, the page marks the shared QuickPayViewModel as coming from here, queues
 * OnProceedToPayNow and pops itself. The button instead cancels the timer and sends an event on
 * the activity-wide ECCallbackSharedViewModel.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fsn.payments.R
import com.fsn.payments.databinding.PaymentModeLottieBinding
import com.fsn.payments.expressCheckout.ECCallbackSharedViewModel
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheet
import com.fsn.payments.expressCheckout.PaymentEvent
import com.fsn.payments.expressCheckout.quickPay.presentation.intent.ExpressCheckoutIntent
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlinx.coroutines.launch

/**
 * Shown before an express payment by UPI, net banking or cash on delivery: the amount and the
 * payment mode, with a short countdown. When it runs out the payment goes ahead; the button
 * leaves for the full payment page instead.
 */
@AndroidEntryPoint
class ExpressCheckoutDelayFragment : Hilt_ExpressCheckoutDelayFragment() {

    /**
     * Scoped to the grandparent fragment, cast to ExpressCheckoutBottomSheet, so the intent sent
     * from here reaches the instance the bottom sheet holds; the cast fails under any other
     * grandparent.
     */
    private val quickPayViewModel: QuickPayViewModel by viewModels({ requireParentFragment().parentFragment as ExpressCheckoutBottomSheet })
    private val sharedViewModel: ECCallbackSharedViewModel by activityViewModels()
    /**
     * Set only between onCreateView and onDestroyView; the timer callbacks read it with safe
     * calls, so they do nothing once it is cleared.
     */
    private var mBinding: PaymentModeLottieBinding? = null
    private var timer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_express_checkout_delay, container, false)
        return PaymentModeLottieBinding(null, root).apply { mBinding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val paymentTitleName = args.getString(PAYMENT_TITLE_NAME) ?: ""
        val paymentMode = args.getString(PAYMENT_MODE) ?: ""
        // A missing amount reads as 0.0 and shows as ₹0.
        val amount = args.getFloat(AMOUNT)
        val binding = mBinding ?: return
        // Up to two decimals with trailing zeros dropped: 1499.5 shows as ₹1,499.5 and 1499.0 as
        // ₹1,499.
        binding.tvOrderAmount.text = "₹" + DecimalFormat("#,##,##0.##").format(amount)
        binding.tvPaymentMode.text = paymentTitleName
        val modes = RemoteConfigHelper.getExpressCheckoutDelayPaymentModesSupported()
        // Looked up by title first and by mode only when the title has no entry; no entry or an
        // empty URL falls back to the static image.
        val lottieUrl = (modes[paymentTitleName] ?: modes[paymentMode])?.lottieUrl
        if (lottieUrl.isNullOrEmpty()) {
            binding.lottieLoader.visibility = View.GONE
            binding.staticImage.visibility = View.VISIBLE
        } else {
            binding.staticImage.visibility = View.GONE
            binding.lottieLoader.loadUrl(lottieUrl, null)
        }
        // The bar's range is the countdown in milliseconds, so progress is elapsed time: with 1200
        // ms left the bar stands at 1800 of 3000.
        binding.progressBar.max = DELAY_MS.toInt()
        binding.button.setOnClickListener {
            // Cancelling first keeps onFinish from also starting the express payment after the
            // user chose the full payment flow.
            timer?.cancel()
            sharedViewModel.sendEvent(PaymentEvent.ProceedToFreshPaymentFlow("ExpressCheckout"))
        }
        timer = object : CountDownTimer(DELAY_MS, TICK_MS) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding?.progressBar?.progress = (DELAY_MS - millisUntilFinished).toInt()
            }

            override fun onFinish() {
                // Set to full here, since the last tick can come up to 50 ms before the end.
                mBinding?.progressBar?.progress = DELAY_MS.toInt()
                // Set before the intent is queued, so the flag is already true when the view model
                // handles OnProceedToPayNow.
                quickPayViewModel.setIsFromDelayPage(true)
                // triggerIntent suspends, so it runs in a coroutine tied to the view's lifecycle;
                // the page is popped only after the intent is in the channel.
                viewLifecycleOwner.lifecycleScope.launch {
                    quickPayViewModel.triggerIntent(ExpressCheckoutIntent.OnProceedToPayNow)
                    findNavController().popBackStack()
                }
            }
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling keeps onFinish from running after the view is gone, when viewLifecycleOwner
        // would throw.
        timer?.cancel()
        timer = null
        mBinding = null
    }

    companion object {
        private const val PAYMENT_TITLE_NAME = "paymentTitleName"
        private const val PAYMENT_MODE = "paymentMode"
        private const val AMOUNT = "amount"
        /**
         * Countdown length in milliseconds and the progress bar's maximum; TICK_MS is how often
         * the bar moves.
         */
        private const val DELAY_MS = 3000L
        private const val TICK_MS = 50L
    }
}
