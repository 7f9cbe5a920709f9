/*
 * Carries nudge settings as nullable fields with defaults, and @Keep preserves the class through
 * code shrinking.
 */
package com.fsn.nds.app.objects.RemoteConfig

import androidx.annotation.Keep

@Keep
data class LoginNudgeConfig(
    var enabled: Boolean? = false,
    var title: String? = "",
    var subTitle: String? = "",
    var ctaText: String? = "",
    var dailyLimit: Int? = 0
)
