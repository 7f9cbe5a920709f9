/*
 * Declares CoachMarkUtilsHolder as a singleton object with no members.
 */
package com.fsn.nykaa.swatch.widget.coachmark

object CoachMarkUtilsHolder
