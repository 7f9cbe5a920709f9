/*
 * Emits the one stored integer to the collector, then returns.
 */
package `in`.pellalor.pgwrapper.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

class EmitIntegerFlow(private val value: Int) {
    suspend fun collect(collector: FlowCollector<Int>) {
        collector.emit(value)
    }
}
