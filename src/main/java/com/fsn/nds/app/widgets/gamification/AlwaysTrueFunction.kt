package com.fsn.nds.app.widgets.gamification

/**
 * Named lambda: always returns true.
 */
internal object AlwaysTrueFunction : Function0<Boolean> {
    /**
     * Object singleton, so one instance is shared by every caller.
     */
    override fun invoke(): Boolean = true
}
