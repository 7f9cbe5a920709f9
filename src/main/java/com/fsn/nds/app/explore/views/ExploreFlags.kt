/*
 * These are process-wide mutable flags, and both are false until something sets them. @JvmField
 * exposes them to Java as plain static fields with no getters or setters.
 */
package com.fsn.nds.app.explore.views

object ExploreFlags {
    @JvmField
    var isNotificationEnabled = false
    @JvmField
    var isTransparentEnabled = false
}
