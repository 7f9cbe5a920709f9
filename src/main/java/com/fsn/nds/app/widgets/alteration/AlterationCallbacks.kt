/*
 * Receives the three user actions raised by the alteration widgets.
 */
package com.fsn.nds.app.widgets.alteration

interface AlterationCallbacks {
    fun onDetails()

    fun onConfirm()

    fun onDismiss()
}
