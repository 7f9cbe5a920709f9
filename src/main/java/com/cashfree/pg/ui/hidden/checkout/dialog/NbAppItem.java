/*
 * Marker type for net banking row holders kept in the adapter's bound set.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

public interface NbAppItem {
}
