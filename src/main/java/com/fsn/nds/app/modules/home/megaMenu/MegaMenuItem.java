/*
 * Declares an empty interface, so implementing it adds no methods or behavior.
 */
package com.fsn.nds.app.modules.home.megaMenu;

public interface MegaMenuItem {
}
