package com.fsn.nds.app.widgets.gamification

/**
 * Named lambda: always returns 1.0f.
 */
internal object OneFloatFunction : Function0<Float> {
    /**
     * Object singleton, so one instance is shared by every caller.
     */
    override fun invoke(): Float = 1.0f
}
