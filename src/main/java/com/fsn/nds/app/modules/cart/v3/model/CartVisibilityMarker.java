/*
 * Marker annotation without members, not retained at runtime.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartVisibilityMarker {}
