/*
 * Reads one CardNativeOtpFragment argument chosen by the switch number when invoked, returning
 * null when the fragment has no arguments, except for the boolean flag.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

internal class CardNativeOtpArgumentReader(
    private val fragment: CardNativeOtpFragment,
    private val switch: Int
): Function0<Any?> {
    override fun invoke(): Any? {
        return when(switch) {
            // Numbers 1 to 5 and 7 to 12 map to string keys; 12 reaches the else key.
            1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12 -> {
                val key = when (switch) {
                    1 -> "bank_icon_url"
                    2 -> "bank_page_template"
                    3 -> "called_from_fresh_or_saved"
                    4 -> "card_name_info"
                    5 -> "domain"
                    7 -> "issuer_bank"
                    8 -> "lottie_url_pci"
                    9 -> "network_icon_url"
                    10 -> "order_pg"
                    11 -> "paymentGateway"
                    else -> "redirect_url"
                }
                fragment.arguments?.getString(key)
            }
            // Missing arguments or a missing key give false here, never null.
            6 -> fragment.arguments?.getBoolean("is_card_native_otp_revamp_enabled", false) == true
            else -> {
                val bundle = fragment.arguments ?: return null
                when (switch) {
                    // Integer division truncates, so 12345 becomes 123; any switch other than 0 to
                    // 12 reads the resend timer.
                    0 -> (bundle.getLong("cart_amount", 0L) / 100).toInt()
                    else -> bundle.getInt("resend_otp_timer")
                }
            }
        }
    }
}
