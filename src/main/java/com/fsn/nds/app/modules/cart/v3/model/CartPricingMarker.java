/*
 * Member-less marker annotation, retained in class files but not at runtime.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartPricingMarker {}
