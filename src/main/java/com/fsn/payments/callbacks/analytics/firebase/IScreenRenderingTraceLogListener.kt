package com.fsn.payments.callbacks.analytics.firebase

/** Performance traces the payment screens keep: a screen's rendering, an API call, a user flow. */
interface IScreenRenderingTraceLogListener {
    enum class TraceType { SCREEN, API, FLOW }
}
