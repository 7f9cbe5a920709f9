/*
 * A shared function object whose invoke does nothing.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation

object NoOpUnitAction : (() -> Unit) {
    override fun invoke() {
    }
}
