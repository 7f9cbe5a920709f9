/*
 * Contract for reporting and querying whether something is visible.
 */
package com.fsn.nds.app.modules.pdp

interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
    fun isVisible(): Boolean
}
