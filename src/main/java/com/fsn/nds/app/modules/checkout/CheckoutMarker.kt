/*
 * An empty marker interface with no members, which CheckoutNavigable extends.
 */
package com.fsn.nds.app.modules.checkout

interface CheckoutMarker
