/*
 * Maps a fixed index to an action and hands it to onAction when invoked, so it can be stored as a
 * plain no-argument callback.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.coupon

import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.orders.OrderScreenAction
import com.fsn.nds.app.widgets.gamification.GamificationEvent

class ActionInvoker(private val onAction: (action: Any) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Any index outside 0 to 6, negative ones included, sends GamificationEvent.Dismissed.
        when (index) {
            // Indexes 0 and 1 both send ViewMoreCoupons with the default source.
            0, 1 -> onAction(Action.ViewMoreCoupons())
            2 -> onAction(OrderScreenAction.ORDER_DETAILS)
            3 -> onAction(OrderScreenAction.CALL_FOR_ASSISTANCE)
            4 -> onAction(OrderScreenAction.QUICK_CHAT_SUPPORT)
            5 -> onAction(OrderScreenAction.CONTINUE_SHOPPING)
            6 -> onAction(OrderScreenAction.BACK_PRESS)
            else -> onAction(GamificationEvent.Dismissed)
        }
    }
}
