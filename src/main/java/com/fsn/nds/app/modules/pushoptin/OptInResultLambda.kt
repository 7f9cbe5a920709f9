package com.fsn.nds.app.modules.pushoptin

/**
 * Sends the sheet's result for a button: variant 0 opts in,
 * every other variant reports an explicit dismissal.
 */
class OptInResultLambda(
    private val fragment: PushOptInFragment,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        // Variant 0 opts in. Variant 1 and every other value send Dismiss(true). Each branch ends
        // in sendResult, which also closes the sheet.
        when (variant) {
            0 -> fragment.sendResult(PushOptInFragment.Result(PushOptInFragment.Action.LaunchOptIn()))
            1 -> fragment.sendResult(PushOptInFragment.Result(PushOptInFragment.Action.Dismiss(true)))
            else -> fragment.sendResult(PushOptInFragment.Result(PushOptInFragment.Action.Dismiss(true)))
        }
    }
}
