/*
 * Declares a single action hook with no arguments, which an implementer runs through onAction.
 */
package com.fsn.nds.app.modules.authentication.v2.model

internal interface Callback2 {
  fun onAction()
}
