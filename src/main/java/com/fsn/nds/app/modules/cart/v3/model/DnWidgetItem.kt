/*
 * Cart component for one inventory id, reporting component type 23.
 */
package com.fsn.nds.app.modules.cart.v3.model

data class DnWidgetItem(
    val inventoryId: String
) : TypedCartComponent {
    override fun getComponentType(): Int = 23

    class DnWidgetItemHelper private constructor()
}
