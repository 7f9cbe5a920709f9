/*
 * Declares an empty final class that has no members at all.
 */
package com.fsn.nds.app.modules.wishlist;

public final class WishlistUtils {
}
