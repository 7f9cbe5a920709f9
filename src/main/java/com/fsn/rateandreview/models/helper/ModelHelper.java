/*
 * Declares an empty final class with no fields or methods.
 */
package com.fsn.rateandreview.models.helper;

public final class ModelHelper {
}
