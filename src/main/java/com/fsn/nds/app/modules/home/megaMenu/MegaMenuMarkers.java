/*
 * Final class whose only member is a nested annotation type with no elements.
 */
package com.fsn.nds.app.modules.home.megaMenu;

public final class MegaMenuMarkers {

    public @interface MegaMenuMarker {
    }
}
