package `in`.pellalor.pgwrapper.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [flow] and forwards each value to [collector] formatted by
 * [TimerFormatCollector].
 */
class TimerTransformContinuation(
    private val flow: Flow<Int>
) {
    suspend operator fun invoke(collector: FlowCollector<String>) {
        // Suspends until flow completes, and each Int is formatted before it reaches collector.
        flow.collect(TimerFormatCollector(collector))
    }
}
