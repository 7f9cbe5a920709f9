/*
 * Member-less annotation, kept in class files but hidden from runtime reflection.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartTrackingMarker {}
