/*
 * Wraps a function as a Runnable so a Handler can post it and run it later.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

internal class DelayedInvoke(val function: () -> Unit, private val invokeType: Int) : Runnable {
    override fun run() {
        function.invoke()
    }
}
