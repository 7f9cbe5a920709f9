package com.fsn.nds.app.modules.home

import com.fsn.nds.infrastructure.CrashlyticsLog
import io.reactivex.functions.Consumer

/**
 * Error end of the home screen's Rx pipelines: the error is recorded and the stream ends.
 */
class HomeThrowableConsumer(val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        CrashlyticsLog.recordException(error)
    }
}
