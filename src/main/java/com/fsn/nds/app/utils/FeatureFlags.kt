/*
 * Holds one global mutable switch, enabled, which starts as true.
 */
package com.fsn.nds.app.utils

object FeatureFlags {
    var enabled: Boolean = true
}
