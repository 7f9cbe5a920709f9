/*
 * An empty interface: implementing it adds only a type, with no members.
 */
package com.evleno.card_payments_proxy.model

interface ProxyMarker
