/*
 * A single shared no-op callback that ignores every call.
 */
package com.fsn.nds.app.utils.compose

object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
    }

}
