/*
 * A shared callback that does nothing, for places that require a () -> Unit.
 */
package com.fsn.nds.app.modules.pdp.dialogs

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
