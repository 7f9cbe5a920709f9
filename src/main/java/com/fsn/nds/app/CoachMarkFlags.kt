/*
 * Holds a single mutable process-wide flag, false until code sets it.
 */
package com.fsn.nds.app

class CoachMarkFlags {
    companion object {
        var enabled = false
    }
}
