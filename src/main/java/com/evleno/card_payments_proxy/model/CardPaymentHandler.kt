/*
 * Declares no members of its own and combines six marker interfaces into one type.
 */
package com.evleno.card_payments_proxy.model

interface CardPaymentHandler : CardLookupMarker, PaymentTypeMarker, SavedCardMarker, ProxyMarker, CardPaymentMarker, CardTypeMarker
