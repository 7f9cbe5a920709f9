/*
 * Shared no-argument action that does nothing, for places that require a handler.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

internal object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
