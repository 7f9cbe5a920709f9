/*
 * Empty marker interface with no members; implementers gain only the type tag.
 */
package com.evleno.card_payments_proxy.model

interface PaymentTypeMarker
