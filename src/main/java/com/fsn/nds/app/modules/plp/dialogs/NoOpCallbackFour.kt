/*
 * Shared callback that does nothing when invoked and returns Unit.
 */
package com.fsn.nds.app.modules.plp.dialogs

val NoOpCallbackFour: () -> Unit = {}
