package com.fsn.nds.app.modules.cart.v3.model

class ListComponentData : CartComponent2 {
    /**
     * Fixed type tag; must differ from every other component's.
     */
    override val componentType: Int
        get() = 19

    var items: List<Any?>? = null
}
