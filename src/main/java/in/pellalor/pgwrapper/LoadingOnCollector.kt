package `in`.pellalor.pgwrapper

import kotlinx.coroutines.flow.FlowCollector

/**
 * Used as an onStart action. It raises actionState before the upstream call emits.
 */
internal class LoadingOnCollector<T>(
    private val model: CardOtpViewModel,
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        model.actionState.value = true
    }

}
