/*
 * Empty lambda held as a single top-level value; invoking it does nothing.
 */
package com.fsn.nds.app.modules.plp.dialogs

val NoOpCallbackThree: () -> Unit = {}
