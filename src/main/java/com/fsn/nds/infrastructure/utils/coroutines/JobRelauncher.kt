package com.fsn.nds.infrastructure.utils.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JobRelauncher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val block: (Any?) -> Unit
) : (Any?) -> Unit {
    /**
     * Calls less than 50 ms apart cancel the pending run, so only the last param reaches block.
     */
    val delay = 50L

    // cancels the pending job, then invokes block after the delay in a new one
    override operator fun invoke(param: Any?) {
        // The job lives in the shared ref, so any holder of that ref cancels the same pending run.
        jobRef.element?.cancel()
        jobRef.element = scope.launch {
            delay(delay)
            block(param)
        }
    }
}
