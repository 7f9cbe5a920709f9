/*
 * Final class with no fields, no methods and no declared constructors.
 */
package com.fsn.nds.app.modules.home.megaMenu;

public final class MegaMenuPlaceholder {
}
