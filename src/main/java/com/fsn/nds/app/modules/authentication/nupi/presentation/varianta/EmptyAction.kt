/*
 * Shared no-op callback for anywhere a () -> Unit is required.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.varianta

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
