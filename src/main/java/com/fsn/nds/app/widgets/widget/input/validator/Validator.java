/*
 * Marker type with no methods; TextValidator implements it.
 */
package com.fsn.nds.app.widgets.widget.input.validator;

public interface Validator {}
