/*
 * Empty marker annotation with default class retention.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public @interface CartValidationMarker {}
