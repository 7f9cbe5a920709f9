/*
 * Titled cart entry that defaults to component type 4 unless overridden.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public interface CartTitledItem extends TypedCartComponent {

    String getTitle();

    @Override
    default int getComponentType() {
        return 4;
    }
}
