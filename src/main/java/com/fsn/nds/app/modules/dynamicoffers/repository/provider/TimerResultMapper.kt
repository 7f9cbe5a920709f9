/*
 * Builds a TimerController from a countdown timer listener.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import com.fsn.nds.infrastructure.utils.TimerController
import com.fsn.nds.infrastructure.utils.timer.CountdownScheduler

/**
 * As a function object, it can be passed wherever a listener-to-controller mapping is expected.
 */
internal object TimerResultMapper : (CountdownScheduler.TimerListener) -> TimerController {
    override fun invoke(listener: CountdownScheduler.TimerListener) = TimerController(
        listener
    )
}
