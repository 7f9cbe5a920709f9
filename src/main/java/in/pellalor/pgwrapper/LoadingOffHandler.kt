package `in`.pellalor.pgwrapper

import kotlinx.coroutines.flow.FlowCollector

/**
 * Used as an onCompletion action. It clears actionState after success, failure or cancellation,
 * and ignores the cause.
 */
internal class LoadingOffHandler<T>(
    private val model: CardOtpViewModel,
) : suspend (FlowCollector<T>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        model.actionState.value = false
    }

}
