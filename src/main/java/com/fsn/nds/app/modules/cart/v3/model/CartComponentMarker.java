/*
 * Empty marker annotation. Without @Retention it isn't readable through runtime reflection.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartComponentMarker {}
