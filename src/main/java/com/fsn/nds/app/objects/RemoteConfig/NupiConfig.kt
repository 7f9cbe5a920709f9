/*
 * Keep stops shrinking from removing this flag and variant pair, which default to false and "a".
 */
package com.fsn.nds.app.objects.RemoteConfig

import androidx.annotation.Keep

@Keep
data class NupiConfig (
    var enabled: Boolean? = false,
    var variant: String? = "a",
)
