/*
 * Marker annotation with no members, retained only in class files.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartDisplayMarker {}
