/*
 * Tracks the add-address sheet load as a simple Mixpanel event. It is a suspend function so it can
 * run inside LaunchedEffect.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents

internal suspend fun LogBottomSheetLoadedEffect() {
    MixpanelEvents.trackSimpleEvent("add_address_bottomsheet_loads", null)
}
