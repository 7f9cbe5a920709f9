/*
 * Posts each Runnable to a main-looper Handler, so it runs on the main thread.
 */
package com.fsn.imagesearch.util

import android.os.Handler
import android.os.Looper

internal class MainExecutor : ThreadExecutor(Handler(Looper.getMainLooper())) {
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
