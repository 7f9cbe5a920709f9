/*
 * Exposes a RatingApi and a LikeApi as properties, while preferences stays a plain constructor
 * parameter.
 */
package com.fsn.rateandreview.repository

import android.content.SharedPreferences
import com.fsn.rateandreview.remote.RatingApi
import com.fsn.rateandreview.remote.api.LikeApi

class ReviewRepository(val api: RatingApi, val likeApi: LikeApi, preferences: SharedPreferences)
