/*
 * Declares an annotation type with no members, so applying it carries no values.
 */
package com.fsn.nds.app.modules.wishlist.model;

public @interface WishlistMarker {
}
