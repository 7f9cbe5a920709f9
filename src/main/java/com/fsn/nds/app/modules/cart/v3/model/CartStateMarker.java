/*
 * Marker annotation with no members and class-only retention.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartStateMarker {}
