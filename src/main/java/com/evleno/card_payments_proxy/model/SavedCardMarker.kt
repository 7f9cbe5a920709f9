/*
 * Memberless marker interface; it only tags implementing types as saved-card related.
 */
package com.evleno.card_payments_proxy.model

interface SavedCardMarker
