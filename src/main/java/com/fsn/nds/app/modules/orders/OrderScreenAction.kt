/*
 * Closed set of five order-screen actions, usable in exhaustive when expressions.
 */
package com.fsn.nds.app.modules.orders

enum class OrderScreenAction {
    BACK_PRESS,
    CALL_FOR_ASSISTANCE,
    QUICK_CHAT_SUPPORT,
    CONTINUE_SHOPPING,
    ORDER_DETAILS,
}
