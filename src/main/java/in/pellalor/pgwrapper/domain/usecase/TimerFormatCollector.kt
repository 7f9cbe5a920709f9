package `in`.pellalor.pgwrapper.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * Formats each seconds value as "00:ss" and passes it on to [collector].
 */
class TimerFormatCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Pads single digits, so 5 gives "00:05" and 42 gives "00:42".
        val seconds = if (value >= 10) value.toString() else "0$value"
        collector.emit("00:$seconds")
    }
}
