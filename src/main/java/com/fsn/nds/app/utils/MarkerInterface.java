/*
 * Declares an empty interface with no methods for classes to implement.
 */
package com.fsn.nds.app.utils;

public interface MarkerInterface {
}
