/*
 * Holds an aggregate rating summary: the star value, rating and review counts, and a string plus a
 * percentage for each of five star levels.
 */
package com.fsn.rateandreview.models

data class ReviewSummary(val star: Float,
						 val ratings: Int,
						 val review: Int,
						 val oneStar: String,
						 val oneStarPercentage: Float,
						 val twoStar: String,
						 val twoStarPercentage: Float,
						 val threeStar: String,
						 val threeStarPercentage: Float,
						 val fourStar: String,
						 val fourStarPercentage: Float,
						 val fiveStar: String,
						 val fiveStarPercentage: Float)
