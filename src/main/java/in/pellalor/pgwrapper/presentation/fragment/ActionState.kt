package `in`.pellalor.pgwrapper.presentation.fragment

/** Whether the OTP page's pay action is working (loader shown) or stopped. */
enum class ActionState {
    Work,
    Stop
}
