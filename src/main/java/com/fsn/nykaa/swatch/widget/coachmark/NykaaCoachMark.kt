/*
 * Provides the concrete internal coach mark, with a builder subclass and a holder whose private
 * constructor blocks instantiation from outside it.
 */
package com.fsn.nykaa.swatch.widget.coachmark

internal class NykaaCoachMark : InternallyAnchoredCoachMark() {
    internal class NykaaCoachMarkHolder private constructor()
    internal class NykaaCoachMarkBuilder : InternallyAnchoredCoachMark.InternallyAnchoredCoachMarkBuilder()
}
