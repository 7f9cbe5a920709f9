/*
 * Holds settings for a login nudge: flags, versions, texts, scroll values, frequency and
 * close-button visibility. Every field has a default, so the class also gets a no-argument
 * constructor, yielding a disabled nudge.
 */
package com.fsn.nds.app.objects.RemoteConfig

data class HomeLoginNudgeForSkippers(val isNugdeEnabled: Boolean = false,
                                     val homeNudgeVersion: Float =1.0f,
                                     val uiVersion: Int = -1,
                                     val titleText: String = "",
                                     val subtitleText: String = "",
                                     val ctaText: String = "",
                                     val scrollToBottomBar: Int = 50,
                                     val scrollTo: Int = 50,
                                     val frequency: Int = 3,
                                     val showCloseButton: Boolean = true)
