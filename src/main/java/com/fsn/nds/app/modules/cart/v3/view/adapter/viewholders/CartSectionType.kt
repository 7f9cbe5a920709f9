/*
 * Names the three cart sections a CartSectionListener click can report.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

enum class CartSectionType {
    TOP,
    COUPON,
    WELCOME_REWARDS;

    companion object
}
