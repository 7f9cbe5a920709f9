package com.fsn.nds.app.ui.commonviews

/**
 * Click handler: skips if loading, otherwise invokes the callback with the toggled value.
 */
class ToggleCallbackLambda(
    private val inner: (Boolean) -> Unit,
    private val isLoading: Boolean,
    private val currentValue: Boolean,
) : Function0<Unit> {
    override fun invoke() {
            // Both flags are captured at construction, so a change needs a new instance.
            if (!isLoading) {
                inner(!currentValue)
            }

    }
}
