/*
 * Default RateAndReviewBridge implementation, adding no members of its own.
 */
package com.fsn.rateandreview.bridge

class DefaultRateAndReviewBridge : RateAndReviewBridge
