/*
 * Declares an empty public interface with no methods or constants.
 */
package com.fsn.rateandreview.models.api;

public interface ApiConfig {
}
