/*
 * Narrows the coach mark hierarchy with an abstract subclass and a matching abstract builder.
 */
package com.fsn.nykaa.swatch.widget.coachmark

abstract class InternallyAnchoredCoachMark : BaseCoachMark() {
    abstract class InternallyAnchoredCoachMarkBuilder : BaseCoachMark.BaseCoachMarkBuilder()
}
