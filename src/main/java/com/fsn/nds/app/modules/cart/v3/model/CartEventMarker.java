/*
 * Empty annotation type with class-file retention, invisible to runtime reflection.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartEventMarker {}
