/*
 * Member-less annotation with default class retention, so reflection can't see it at runtime.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartActionMarker {}
