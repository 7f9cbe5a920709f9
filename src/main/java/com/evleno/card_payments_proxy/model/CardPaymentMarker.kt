/*
 * Declares an empty interface that types can implement to share one common type.
 */
package com.evleno.card_payments_proxy.model

interface CardPaymentMarker
