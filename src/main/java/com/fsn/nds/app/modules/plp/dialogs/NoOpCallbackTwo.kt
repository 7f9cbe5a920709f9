/*
 * No-op callback: invoking it has no effect and returns Unit.
 */
package com.fsn.nds.app.modules.plp.dialogs

val NoOpCallbackTwo: () -> Unit = {}
