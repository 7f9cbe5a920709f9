package `in`.pellalor.pgwrapper.model

/**
 * Card settings from remote config; an instance built without arguments has OTP revamp off and a
 * BIN length of 6.
 */
data class CardConfigData(
    val isNativeOTPRevampEnabled: Boolean = false,
    val binLength: Int = 6
)
