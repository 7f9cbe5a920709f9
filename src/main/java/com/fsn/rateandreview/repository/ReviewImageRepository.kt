/*
 * Holds a ReviewImagesApi for callers and defines no methods of its own.
 */
package com.fsn.rateandreview.repository

import com.fsn.rateandreview.remote.ReviewImagesApi

class ReviewImageRepository(val api: ReviewImagesApi)
