/*
 * Holds one process-wide mutable flag, which starts as true.
 */
package com.fsn.nds.app.appupdate.view

object PromptState {

    @JvmField
    var alreadyShown = true
}
