/*
 * Single-method contract that gives each cart list entry an integer component type code.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public interface TypedCartComponent {

    int getComponentType();
}
