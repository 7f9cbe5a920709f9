/*
 * Declares a final class with no fields, methods or declared constructors.
 */
package com.fsn.rateandreview.models.api;

public final class ApiError2 {
}
