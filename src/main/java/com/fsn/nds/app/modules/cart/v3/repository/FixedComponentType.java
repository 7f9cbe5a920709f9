/*
 * Wraps a fixed kind number as a TypedCartComponent whose component type is derived from it: 0
 * gives 20, 1 gives 25, and any other value, negatives included, gives 17.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent;

public final class FixedComponentType implements TypedCartComponent {
    public final int type;

    public FixedComponentType(int i) {
        this.type = i;
    }

    @Override
    public final int getComponentType() {
        // Maps the placeholder kind to its cart component type
        int i = this.type;
        if (i == 0) {
            return 20;
        }
        if (i == 1) {
            return 25;
        }
        return 17;
    }
}
