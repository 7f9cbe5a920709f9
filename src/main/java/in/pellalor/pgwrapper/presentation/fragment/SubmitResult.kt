package `in`.pellalor.pgwrapper.presentation.fragment

/** The bank's answer to a submitted OTP, as the OTP page reads it. */
sealed class SubmitResult {
    class Success(val status: String?, val oTxnId: String?) : SubmitResult()
    object Error : SubmitResult()
    object Loading : SubmitResult()
}

/** The resend countdown: Timer carries the seconds left, -1 once resend is possible. */
sealed class OtpStatus {
    object Start : OtpStatus()
    class Timer(val second: Int) : OtpStatus()
    class ShowSnackBar(val msg: String) : OtpStatus()
}

/** The OTP page's actions, triggered through the view model instead of a view. */
sealed class ClickEvent {
    object PrimaryAction : ClickEvent()
    object ResendOtp : ClickEvent()
    object PayAction : ClickEvent()
}
