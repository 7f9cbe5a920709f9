/*
 * Callback that dismisses the given sheet 500 ms after it is invoked, on a new non-daemon timer
 * thread. The timer is cancelled after the run so that thread can end.
 */
package com.fsn.nds.app.modules.home.defaultStore

import java.util.Timer
import kotlin.concurrent.schedule

class DismissBottomSheetReference(
    val sheet: StoreListBottomSheet,
) : () -> Unit {

    override fun invoke() {
        val timer = Timer("DismissBottomSheet", false)
        timer.schedule(500) {
            try {
                DismissTask(sheet).run()
            } finally {
                timer.cancel()
            }
        }
    }
}
