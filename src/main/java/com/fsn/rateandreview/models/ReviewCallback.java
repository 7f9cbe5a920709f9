/*
 * Declares an empty interface with no methods, usable as a marker type.
 */
package com.fsn.rateandreview.models;

public interface ReviewCallback {
}
