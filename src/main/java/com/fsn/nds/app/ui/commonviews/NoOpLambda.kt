/*
 * A shared singleton () -> Unit whose invocation does nothing.
 */
package com.fsn.nds.app.ui.commonviews

object NoOpLambda : Function0<Unit> {
    override fun invoke() { /* no-op */ }
}
