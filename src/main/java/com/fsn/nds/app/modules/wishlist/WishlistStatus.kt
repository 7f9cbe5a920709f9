/*
 * Loading, empty and error states of the wishlist, each carrying an integer code.
 */
package com.fsn.nds.app.modules.wishlist

abstract class WishlistStatus(val code: Int) {
    class LoadingStatus(code: Int) : WishlistStatus(code)
    class EmptyStatus(code: Int) : WishlistStatus(code)
    class ErrorStatus(code: Int) : WishlistStatus(code)

}
