/*
 * Empty annotation with default class retention, not visible at runtime.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartRetryMarker {}
