/*
 * Declares no members, so implementing it adds no methods or behavior.
 */
package com.fsn.nds.app.modules.cart.v3.view;

public interface CartViewMarker {

}
