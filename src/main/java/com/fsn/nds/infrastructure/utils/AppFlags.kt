package com.fsn.nds.infrastructure.utils

/**
 * Process-wide mutable flags; only enabled starts as true.
 */
object AppFlags {

    var enabled: Boolean = true
    var debugEnabled: Boolean = false
    var testEnabled: Boolean = false
    var loggingEnabled: Boolean = false

}
