/*
 * Declares an empty final class with no fields or methods.
 */
package com.fsn.rateandreview.models;

public final class ReviewConstants {
}
