package `in`.pellalor.pgwrapper

/**
 * Emits `true` on the view model's resend events flow.
 */
internal suspend fun CardOtpViewModel.emitOtpState() {
    // Must run in a coroutine because emit can suspend.
    resendEvents.emit(true)
}
