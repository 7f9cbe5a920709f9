/*
 * @JvmField exposes public Java fields; omitted arguments give empty statusCode and false isSaved.
 */
package com.fsn.payments.infrastructure.eventbus.events

data class RewardErrorEvent(
    @JvmField val statusCode: String = "",
    @JvmField val isSaved: Boolean = false
)
