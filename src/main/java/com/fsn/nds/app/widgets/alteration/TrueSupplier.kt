/*
 * Supplies the text tailor widget flag as a constant true.
 */
package com.fsn.nds.app.widgets.alteration

val textTailorWidgetEnabledSupplier: () -> Boolean = { true }
