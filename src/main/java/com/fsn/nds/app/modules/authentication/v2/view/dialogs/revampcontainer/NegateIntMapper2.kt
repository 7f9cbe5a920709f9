/*
 * Negates its Int argument, so 5 gives -5; Int.MIN_VALUE overflows to itself.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

class NegateIntMapper2 : (Int) -> Int {
    override fun invoke(offset: Int): Int {
        return -offset
    }
}
