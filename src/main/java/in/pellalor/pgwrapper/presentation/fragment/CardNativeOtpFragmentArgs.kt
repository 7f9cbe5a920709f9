package `in`.pellalor.pgwrapper.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs

/**
 * Arguments of the native OTP screen: the extras CardOtpActivity hands to its start destination
 * (the keys CardNativeOtpArgumentReader reads). Every argument is optional; the amount arrives in
 * paise and is kept in rupees, as the activity does.
 */
data class CardNativeOtpFragmentArgs(
  val paymentAmount: Int? = null,
  val redirectUrl: String? = null,
  val paymentGateway: String? = null,
  val bankPageTemplate: String? = null,
  val lottieUrlPci: String? = null,
  val bankIconUrl: String? = null,
  val networkTypeIcon: String? = null,
  val pgName: String? = null,
  val domain: String? = null,
  val timerSeconds: Int? = null,
  val interactionLocation: String? = null,
  val extraTimeout: String? = null,
  val title: String? = null,
  val isRevampLayout: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardNativeOtpFragmentArgs {
      bundle.classLoader = CardNativeOtpFragmentArgs::class.java.classLoader
      return CardNativeOtpFragmentArgs(
        paymentAmount = if (bundle.containsKey("cart_amount")) (bundle.getLong("cart_amount") / 100).toInt() else null,
        redirectUrl = bundle.getString("redirect_url"),
        paymentGateway = bundle.getString("paymentGateway"),
        bankPageTemplate = bundle.getString("bank_page_template"),
        lottieUrlPci = bundle.getString("lottie_url_pci"),
        bankIconUrl = bundle.getString("bank_icon_url"),
        networkTypeIcon = bundle.getString("network_icon_url"),
        pgName = bundle.getString("order_pg"),
        domain = bundle.getString("domain"),
        timerSeconds = if (bundle.containsKey("resend_otp_timer")) bundle.getInt("resend_otp_timer") else null,
        interactionLocation = bundle.getString("called_from_fresh_or_saved"),
        title = bundle.getString("card_name_info"),
        isRevampLayout = bundle.getBoolean("is_card_native_otp_revamp_enabled", false)
      )
    }
  }
}

/** One argument of the native OTP screen, read from the fragment's arguments on first use. */
internal fun <T> Fragment.safeArg(read: (CardNativeOtpFragmentArgs) -> T): Lazy<T> =
  lazy { read(CardNativeOtpFragmentArgs.fromBundle(arguments ?: Bundle())) }
