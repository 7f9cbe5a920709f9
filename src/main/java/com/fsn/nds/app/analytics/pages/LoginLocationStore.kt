/*
 * Holds the latest login location in one process-wide mutable field, which is null until set and
 * exposed to Java as a static field.
 */
package com.fsn.nds.app.analytics.pages

object LoginLocationStore {

    @JvmField
    var lastLocation: LoginLocation? = null
}
