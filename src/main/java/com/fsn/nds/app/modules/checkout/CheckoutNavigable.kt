package com.fsn.nds.app.modules.checkout

/**
 * Declares no members of its own beyond CheckoutMarker.
 */
interface CheckoutNavigable : CheckoutMarker
