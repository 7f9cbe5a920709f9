/*
 * A do-nothing () -> Unit held as one shared instance.
 */
package com.fsn.nds.app.modules.plp.dialogs

val NoOpCallbackOne: () -> Unit = {}
