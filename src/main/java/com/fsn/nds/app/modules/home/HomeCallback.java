/*
 * Declares an empty interface with no methods.
 */
package com.fsn.nds.app.modules.home;

public interface HomeCallback {
}
