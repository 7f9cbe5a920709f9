/*
 * Declares an empty final class that has no members.
 */
package com.fsn.rateandreview;

public final class RateAndReviewRegistry {
}
