package com.fsn.nds.app.modules.cart.v3.model

import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2

/**
 * Cart component holding the free sample data
 */
class FreeSampleComponent(
    val freeSampleData: CartResponse2.FreeSampleData
): TypedCartComponent {
    /**
     * Fixed type tag; must differ from every other component's.
     */
    override fun getComponentType(): Int = 21
}
