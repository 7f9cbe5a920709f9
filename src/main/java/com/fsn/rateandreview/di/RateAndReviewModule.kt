/*
 * Declares an empty plain class that carries no Dagger annotation.
 */
package com.fsn.rateandreview.di

class RateAndReviewModule
