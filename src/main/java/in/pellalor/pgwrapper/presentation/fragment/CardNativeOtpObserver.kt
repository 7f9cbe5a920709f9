/*
 * Reacts to fragment LiveData updates, with the switch number choosing what the value means: 0 is
 * an OTP submit response, 1 is a loading flag and any other number is an analytics event pair. The
 * loading branch keeps its dialog in fragment.viewStateHelper so later updates show or dismiss the
 * same instance.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import `in`.pellalor.pgwrapper.AppResources
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpResponse
import `in`.pellalor.pgwrapper.presentation.CardOtpActivity
import `in`.pellalor.pgwrapper.utils.LottieLoaderDialog
import org.json.JSONObject

internal class CardNativeOtpObserver(
    private val fragment: CardNativeOtpFragment,
    private val switch: Int
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (switch) {
            0 -> {
                val response = value as CardSubmitOtpResponse
                // Any status other than exactly SUCCESS stops the animation; the error text
                // appears only when the message is non-empty.
                if (response.submitOTP.status != "SUCCESS") {
                    fragment.binding?.let {
                        fragment.stopWorkAnimation()
                        if (!response.submitOTP.errorMessage.isNullOrEmpty()) {
                            it.productImage.text = response.submitOTP.errorMessage
                            it.errorGroup?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            1 -> {
                // A false value, or a fragment with no context, falls to the else branch, which
                // only dismisses a showing loader.
                if (value as Boolean && fragment.context != null) {
                    // Created once and reused; with no lottie url it stays null, so each later
                    // true value retries creation.
                    if (fragment.viewStateHelper == null) {
                        val context = fragment.requireContext()
                        val lottieUrl = fragment.lottieUrlPci
                        val background = AppResources.ColorResources.cardWhiteColor
                        // The loader dialog is only created when a lottie animation url is available
                        fragment.viewStateHelper = if (lottieUrl == null) null else LottieLoaderDialog(context).apply {
                            animationView.setAnimationFromUrl(lottieUrl)
                            layoutRoot.setBackgroundColor(context.resources.getColor(background))
                            mainContainer.background = AppCompatResources.getDrawable(
                                context,
                                AppResources.DrawableResources.lottie_dialog_round_corner_background_drawable
                            )
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setCancelable(false)
                            // -1 is Lottie's infinite repeat count.
                            animationView.repeatCount = -1
                            dialog.window?.setDimAmount(1.0f)
                            dismissible = true
                        }
                    }
                    fragment.viewStateHelper?.let { loader ->
                        loader.dialog.show()
                        // Loaders built above set dismissible to true, so their animation plays.
                        if (loader.dismissible) loader.animationView.playAnimation()
                    }
                } else fragment.viewStateHelper?.let { if (it.dialog.isShowing) fragment.viewStateHelper?.dialog?.dismiss() }
            }
            else -> {
                val pair = value as Pair<*, *>
                // The pair must hold a String event name and a JSONObject; it is forwarded only
                // when the host activity is CardOtpActivity.
                if (fragment.activity is CardOtpActivity) {
                    CardOtpActivity.trackMixpanelEvent(
                        pair.first as String,
                        pair.second as JSONObject
                    )
                }
            }
        }
    }
}
