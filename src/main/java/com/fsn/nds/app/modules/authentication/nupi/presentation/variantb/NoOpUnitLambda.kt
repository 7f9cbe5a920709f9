/*
 * Does nothing when invoked, filling a required () -> Unit callback.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

object NoOpUnitLambda : () -> Unit {
    override fun invoke() {}
}
