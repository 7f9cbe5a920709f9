/*
 * Declares the queries a RecyclerView adapter answers so CouponItemDecoration can size each item's
 * gaps and pick its divider colour.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view

interface CouponDecorationAdapter {
    fun prepareDecorations()
    fun getTopSpacing(viewType: Int): Pair<Boolean, Int>
    fun hasTopSpacing(position: Int, viewType: Int): Boolean
    fun getDividerColor(position: Int): Int
    fun hasBottomSpacing(viewType: Int): Boolean
    fun getBottomSpacing(position: Int, viewType: Int): Pair<Boolean, Int>

    class Defaults
}
