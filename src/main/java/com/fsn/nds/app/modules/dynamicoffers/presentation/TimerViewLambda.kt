package com.fsn.nds.app.modules.dynamicoffers.presentation

import androidx.compose.runtime.Composer

class TimerViewLambda(
    private val viewModel: CountdownViewModel,
    private val endTimeSeconds: Long,
    private val showHours: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // Sets the lowest bit of the changed mask on every call; the force argument is ignored.
        DynamicOfferViews.TimerView(viewModel, endTimeSeconds, showHours, composer, changed or 1)
    }
}
