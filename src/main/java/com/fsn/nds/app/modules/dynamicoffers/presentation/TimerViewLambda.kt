package com.fsn.nds.app.modules.dynamicoffers.presentation

import androidx.compose.runtime.Composable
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
        // A composable lambda compiles to a (Composer, Int) function.
        val content: @Composable () -> Unit = { TimerView(viewModel, endTimeSeconds, showHours) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
