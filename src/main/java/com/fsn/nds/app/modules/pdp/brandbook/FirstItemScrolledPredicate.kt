/*
 * Returns true only when the first visible index is above zero.
 */
package com.fsn.nds.app.modules.pdp.brandbook

class FirstItemScrolledPredicate {
    suspend operator fun invoke(firstIndex: Int) = firstIndex > 0
}
