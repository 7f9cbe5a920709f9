/*
 * Lets an implementer expose its card config data, which may be null.
 */
package com.evleno.card_payments_proxy.model

interface CardConfigProvider {
    val cardConfigData: CardConfigDataProxy?
}
