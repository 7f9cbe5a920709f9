/*
 * Declares an empty public interface that adds no methods to its implementers.
 */
package com.fsn.rateandreview.models.api;

public interface ApiResponse {

}
