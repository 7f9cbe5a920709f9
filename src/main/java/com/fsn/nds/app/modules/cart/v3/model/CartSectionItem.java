/*
 * Gives every section item component type 2 unless an implementer overrides it.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public interface CartSectionItem extends TypedCartComponent {

    @Override
    default int getComponentType() {
        return 2;
    }
}
