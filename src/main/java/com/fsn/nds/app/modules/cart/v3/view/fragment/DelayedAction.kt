package com.fsn.nds.app.modules.cart.v3.view.fragment

import com.fsn.nds.app.modules.notifications.TimerNotificationService
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import com.fsn.nds.app.widgets.NativeDisplay
import io.reactivex.functions.Action
import java.util.concurrent.Callable

/**
 * Follow-up run when a timer completes; kind picks the target: 0 closes the coupon-success dialog
 * of a CartFragment, 2 shows the timer notification of a TimerNotificationService, 3 enables the
 * share button of a ProductDescriptionFragment again, any other kind fades out a NativeDisplay.
 */
class DelayedAction(private val target: Any, private val kind: Int) : Action, Callable<Any?> {
    override fun run() {
        when (kind) {
            0 -> (target as CartFragment).couponDialog?.dismissAllowingStateLoss()
            2 -> (target as TimerNotificationService).showTimerNotification()
            3 -> (target as ProductDescriptionFragment).productViewModel!!.setEnableShareClick(true)
            else -> (target as NativeDisplay).closeDisplayUnit()
        }
    }

    override fun call(): Any? {
        run()
        return null
    }
}
