/*
 * Bundles a link/delink event with offer key strings; data-class equality compares both.
 */
package com.fsn.payments.infrastructure.eventbus.events

data class PaytmWalletUpdateWithLinkDeLinkEvent(
    val paytmLinkDelinkEvent: PaytmLinkDelinkEvent,
    val offerKeys: List<String>
)
