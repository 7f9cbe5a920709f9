/*
 * Declares an empty public interface with no methods or constant fields.
 */
package com.fsn.rateandreview.models.api;

public interface ReviewApi {

}
