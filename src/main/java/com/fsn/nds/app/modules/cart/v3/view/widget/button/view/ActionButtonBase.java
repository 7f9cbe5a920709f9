/*
 * Empty abstract class, used as the element type when the action adapter creates its item list.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.button.view;

public abstract class ActionButtonBase {
}
