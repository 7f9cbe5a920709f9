/*
 * Declares an internal class with no members, visible only within this module.
 */
package com.fsn.nykaa.swatch.widget.coachmark

internal class NykaaCoachMarkModelHolder
