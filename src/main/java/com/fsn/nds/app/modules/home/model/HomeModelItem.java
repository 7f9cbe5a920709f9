/*
 * Empty interface with no methods, so implementing types take on no obligations.
 */
package com.fsn.nds.app.modules.home.model;

public interface HomeModelItem {
}
