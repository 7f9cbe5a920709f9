/*
 * A shared no-argument function object that returns true on every call.
 */
package com.fsn.nds.app.widgets.gamification

internal object DefaultTrueFunction : Function0<Boolean> {

    override fun invoke(): Boolean = true
}
