/*
 * Empty marker interface; it declares nothing and only tags implementing types.
 */
package com.evleno.card_payments_proxy.model

interface CardTypeMarker
