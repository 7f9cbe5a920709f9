/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.fsn.nds.app.modules.pdp;

public interface ExploreMediaCallback {}
