/*
 * Lets the web bridge report a received UUID or a close request.
 */
package com.fsn.nds.app.modules.fitCode

interface FitCodeCallback {
    fun onUuidReceived(uuid: String)
    fun onClose()
}
