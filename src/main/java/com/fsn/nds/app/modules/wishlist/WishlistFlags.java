/*
 * Holds one shared, mutable, nullable Boolean flag that stays null until assigned.
 */
package com.fsn.nds.app.modules.wishlist;

public final class WishlistFlags {

    public static Boolean enabled;
}
