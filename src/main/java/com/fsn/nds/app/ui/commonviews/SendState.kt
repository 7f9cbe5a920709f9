package com.fsn.nds.app.ui.commonviews

/**
 * States of the OTP timer / action button.
 */
enum class SendState {
    /**
     * StateHolder publishes a constant only when it differs from the current one.
     */
    RUNNING,

    RESEND,

    RETRY,

    LOADING
}
