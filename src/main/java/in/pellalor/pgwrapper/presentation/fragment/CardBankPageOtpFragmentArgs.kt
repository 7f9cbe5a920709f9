/*
 * Rebuilds the bank page OTP screen's arguments from a navigation Bundle, requiring each of the
 * four string keys written by ActionCardNativeOtpFragmentToCardBankPageOtpFragment to be present
 * and non-null. Keys are checked in declaration order, so the first missing or null one is the one
 * reported.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardBankPageOtpFragmentArgs(
  val bankPageOtpTemplate: String,
  val lottieUrlPci: String,
  val redirectUrl: String,
  val paymentGateway: String
) : NavArgs {
  companion object {
    /**
     * fromBundle never returns partial arguments: it either yields all four values or throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardBankPageOtpFragmentArgs {
      // Points unmarshalling at this class's class loader before any value is read from the
      // bundle.
      bundle.classLoader = CardBankPageOtpFragmentArgs::class.java.classLoader
      val __bankPageOtpTemplate : String?
      if (bundle.containsKey("bankPageOtpTemplate")) {
        __bankPageOtpTemplate = bundle.getString("bankPageOtpTemplate")
        if (__bankPageOtpTemplate == null) {
          throw IllegalArgumentException("Argument \"bankPageOtpTemplate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bankPageOtpTemplate\" is missing and does not have an android:defaultValue")
      }
      val __lottieUrlPci : String?
      if (bundle.containsKey("lottieUrlPci")) {
        __lottieUrlPci = bundle.getString("lottieUrlPci")
        if (__lottieUrlPci == null) {
          throw IllegalArgumentException("Argument \"lottieUrlPci\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lottieUrlPci\" is missing and does not have an android:defaultValue")
      }
      val __redirectUrl : String?
      if (bundle.containsKey("redirectUrl")) {
        __redirectUrl = bundle.getString("redirectUrl")
        if (__redirectUrl == null) {
          throw IllegalArgumentException("Argument \"redirectUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
      }
      val __paymentGateway : String?
      if (bundle.containsKey("paymentGateway")) {
        __paymentGateway = bundle.getString("paymentGateway")
        if (__paymentGateway == null) {
          throw IllegalArgumentException("Argument \"paymentGateway\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentGateway\" is missing and does not have an android:defaultValue")
      }
      // All four locals are proven non-null by the throws above, so they smart-cast to String
      // here.
      return CardBankPageOtpFragmentArgs(__bankPageOtpTemplate, __lottieUrlPci, __redirectUrl, __paymentGateway)
    }
  }
}
