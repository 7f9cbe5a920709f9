/*
 * Marker annotation without members. Default retention keeps it out of runtime reflection.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartLayoutMarker {}
