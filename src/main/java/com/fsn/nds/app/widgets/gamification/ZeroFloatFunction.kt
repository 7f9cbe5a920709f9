package com.fsn.nds.app.widgets.gamification

/**
 * Named lambda: always returns 0.0f.
 */
internal object ZeroFloatFunction : Function0<Float> {
    /**
     * Object singleton, so one instance is shared by every caller.
     */
    override fun invoke(): Float = 0.0f
}
