/*
 * Lists the four sides a coachmark can be placed on: start, end, top, bottom.
 */
package com.fsn.nykaa.swatch.widget.coachmark

internal enum class Placement {
    START, END, TOP, BOTTOM
}
