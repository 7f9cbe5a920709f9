/*
 * Timer task that dismisses its sheet, allowing state loss, when run.
 */
package com.fsn.nds.app.modules.home.defaultStore

import java.util.TimerTask

class DismissTask(
    val owner: StoreListBottomSheet,
) : TimerTask() {

    override fun run() {
        owner.dismissAllowingStateLoss()
    }
}
