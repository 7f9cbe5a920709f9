/*
 * Describes the navigation from the native OTP screen to the bank page OTP screen, carrying four
 * required strings that CardBankPageOtpFragmentArgs.fromBundle reads back under the same keys.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.pellalor.pgwrapper.AppResources

data class ActionCardNativeOtpFragmentToCardBankPageOtpFragment(
  val bankPageOtpTemplate: String,
  val lottieUrlPci: String,
  val redirectUrl: String,
  val paymentGateway: String
) : NavDirections {
  override val actionId: Int
    get() = AppResources.IdResources.action_cardNativeOtpFragment_to_cardBankPageOtpFragment

  override val arguments: Bundle
    get() {
    // Built anew on each read, so edits to it leave this object unchanged.
    val result = Bundle()
    result.putString("bankPageOtpTemplate", this.bankPageOtpTemplate)
    result.putString("lottieUrlPci", this.lottieUrlPci)
    result.putString("redirectUrl", this.redirectUrl)
    result.putString("paymentGateway", this.paymentGateway)
    return result
  }
}
