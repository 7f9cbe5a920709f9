package `in`.pellalor.pgwrapper

import `in`.pellalor.pgwrapper.presentation.fragment.ActionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used as an onStart action. It sets actionStateLive to Work before the upstream call emits.
 */
internal class LoadingOnCollector<T>(
    private val model: CardOtpViewModel,
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        model.actionStateLive.value = ActionState.Work
    }

}
