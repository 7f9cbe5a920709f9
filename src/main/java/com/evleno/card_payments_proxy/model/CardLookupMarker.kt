/*
 * Empty marker interface with no members; it only tags implementing types.
 */
package com.evleno.card_payments_proxy.model

interface CardLookupMarker
