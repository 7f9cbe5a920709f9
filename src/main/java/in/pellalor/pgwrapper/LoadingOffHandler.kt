package `in`.pellalor.pgwrapper

import `in`.pellalor.pgwrapper.presentation.fragment.ActionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used as an onCompletion action. It sets actionStateLive to Stop after success, failure or cancellation,
 * and ignores the cause.
 */
internal class LoadingOffHandler<T>(
    private val model: CardOtpViewModel,
) : suspend (FlowCollector<T>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        model.actionStateLive.value = ActionState.Stop
    }

}
