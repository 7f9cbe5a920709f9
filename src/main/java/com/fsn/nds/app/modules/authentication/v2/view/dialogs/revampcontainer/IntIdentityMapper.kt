/*
 * Returns its Int argument unchanged, as an (Int) -> Int function object.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

class IntIdentityMapper : (Int) -> Int {
    override fun invoke(offset: Int): Int {
        return offset
    }
}
