/*
 * Callback that CloseInterface runs when the page calls finish().
 */
package com.fsn.nds.app.utils.interfaces

interface OnCloseListener {
    fun onClose()
}
