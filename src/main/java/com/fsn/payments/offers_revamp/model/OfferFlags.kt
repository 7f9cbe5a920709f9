/*
 * Holds one global switch, off by default, exposed to Java as a static field.
 */
package com.fsn.payments.offers_revamp.model

object OfferFlags {

    @JvmField
    var enabled=false
}
