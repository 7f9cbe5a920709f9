/*
 * Adapts an Android Handler to Executor, running each Runnable on that Handler's looper thread.
 */
package com.fsn.imagesearch.util

import android.os.Handler
import java.util.concurrent.Executor

internal open class ThreadExecutor(
    open val handler: Handler
) : Executor {
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
