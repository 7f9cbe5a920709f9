/*
 * Holds two boolean flags, isFromMagnifier and shouldAddToBag, each false unless set.
 */
package com.fsn.nds.app.modules.plp.model

data class PlpToPdpModel(
    val isFromMagnifier: Boolean = false,
    val shouldAddToBag: Boolean = false,
)
