/*
 * Declares no methods, so it only tags the types that implement it.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

public interface Marker {
}
