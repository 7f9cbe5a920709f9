/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model

class Empty
