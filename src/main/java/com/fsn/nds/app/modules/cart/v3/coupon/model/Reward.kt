/*
 * Carries nullable point totals and a message as a cart component; unlike its sibling models here,
 * it is not Parcelable.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model

import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent

data class Reward(
    val availablePoints: Float? = null,
    val expectToReceivePoints: Float? = null,
    val appliedPoints: Float? = null,
    val message: String? = null
): TypedCartComponent {

    override fun getComponentType(): Int {
        return 16
    }
}
