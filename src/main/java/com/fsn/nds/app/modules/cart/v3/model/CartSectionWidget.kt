/*
 * Cart divider item that reports component type 12, with a runtime-retained nested marker
 * annotation holding an empty object.
 */
package com.fsn.nds.app.modules.cart.v3.model

class CartSectionWidget : CartDividerItem() {
    override fun getComponentType(): Int = 12

    @Retention(AnnotationRetention.RUNTIME)
    annotation class WidgetMarker {
        object WidgetMarkerUtil
    }
}
