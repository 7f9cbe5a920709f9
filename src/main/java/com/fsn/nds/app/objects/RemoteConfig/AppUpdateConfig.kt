/*
 * Update settings from remote config, checked against one fixed version code to decide whether an
 * update applies and whether it is forced.
 */
package com.fsn.nds.app.objects.RemoteConfig

data class AppUpdateConfig(
    var softUpdateVersion : Int = 0,
    var forceUpdateVersion : Int = 0,
    var softUpdateVersionSpecific : List<Int> = listOf(),
    var forceUpdateVersionSpecific : List<Int> = listOf(),
    var imageUrl: String? = null,
    var subTitle: String? = null,
    var title: String? = null,
) {
    // 13375 is the app's own version code
    fun checkIfContainsInSpecificVersion() =
        softUpdateVersionSpecific.contains(13375) ||
                forceUpdateVersionSpecific.contains(13375)

    /**
     * The threshold is inclusive: forceUpdateVersion 13375 forces an update, while the default 0
     * forces one only if the specific list holds the code.
     */
    fun isForceUpdate() =
        ( forceUpdateVersion >= 13375 ) || forceUpdateVersionSpecific.contains(13375)
}
