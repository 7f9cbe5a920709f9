/*
 * Cart component of type 19 holding a mutable item list that starts as null.
 */
package com.fsn.nds.app.modules.cart.v3.model

class ListComponentData : TypedCartComponent {
    override fun getComponentType(): Int = 19

    var items: List<Any?>? = null
}
