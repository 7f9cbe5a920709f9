/*
 * Declares no members and tags implementers with both the payment-type and saved-card markers.
 */
package com.evleno.card_payments_proxy.model

interface CardPaymentListener : PaymentTypeMarker, SavedCardMarker
