/*
 * Another do-nothing () -> Unit object, behaving the same as NoOpUnitLambda.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

object NoOpUnitLambda2 : () -> Unit {
    override fun invoke() {}
}
