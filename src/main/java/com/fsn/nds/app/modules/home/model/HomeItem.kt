/*
 * Sealed home item type whose only variant is a login nudge with its texts, icon and click
 * callbacks.
 */
package com.fsn.nds.app.modules.home.model

sealed class HomeItem {

    /**
     * The callback fields are lambdas, so equality compares them by reference.
     */
    data class LoginNudge(
        val titleText: String,
        val subTitle: String,
        val uiVersion: UiVersion?,
        val ctaText: String,
        val showCloseButton: Boolean,
        val onCloseClicked: () -> Unit,
        val loginCtaClicked: () -> Unit,
        val icon: Int,
    ) : HomeItem()
}
