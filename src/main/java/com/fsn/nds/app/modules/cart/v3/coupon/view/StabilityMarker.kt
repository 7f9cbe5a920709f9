/*
 * Declares an empty class with no members or supertypes.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view

class StabilityMarker
