/*
 * Default-store settings start switched off, with trackingDays of 3 and a 3000 ms (3-second)
 * coachmark duration.
 */
package com.fsn.nds.app.objects.RemoteConfig

data class DefaultStoreConfig(
    val isEnabled: Boolean = false,
    val trackingDays: Int = 3,
    val defaultStoreList: List<String> = emptyList(),
    val showHomeBottomSheet: Boolean = false,
    val defaultItemUrl: String = "",
    val coachmarkDurationInMillis: Long = 3000L
)
