/*
 * Serializable settings with defaults: pip width 100 px, cross button on, empty section names.
 */
package com.evleno.ndn_sdk.ng.model

import java.io.Serializable

data class TakeOverConfigData(
    val pipWidthInPx: Int = 100,
    val crossButtonEnable: Boolean =true,
    val pipSectionName : String? = "",
    val middleLayerSectionName : String? = ""
) : Serializable
