/*
 * Draws a five-star rating row that inflates its star layout into itself. Callers pass a Double or
 * an Int to setRating, which splits the value into whole stars and a fraction and hands both to
 * updateStars. updateStars fills the leading stars black and resets the trailing ones to the
 * default icon. It then asks setStarIcon to pick a partial-star drawable for the star right after
 * the whole ones. Star views are looked up by id once and then kept in cachedViews.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import com.fsn.rateandreview.R

class FSNRatingBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_rating_bar, this, true)
    }

    /**
     * Maps view ids to views already found, so repeated rating updates skip findViewById.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    companion object {
        // Picks the partial-star drawable for the fractional part of a rating.
        @JvmStatic
        fun setStarIcon(stars: Double?, view: ImageView) {
            // Ranges are inclusive, so 0.3 gives the one-third icon; every other fraction,
            // including null and 0.0, falls through to the default icon.
            if(stars != null && stars != 0.0 && stars in 0.1..0.3) view.setImageResource(R.drawable.ic_star_one_third_filled)
            else if(stars != null && stars != 0.0 && stars in 0.4..0.6) view.setImageResource(R.drawable.ic_star_half_filled)
            else if(stars != null && stars != 0.0 && stars in 0.7..0.9) view.setImageResource(R.drawable.ic_star_three_forth_filled)
            else view.setImageResource(R.drawable.ic_rating_default)
        }

        @JvmStatic
        fun applyStarImages(views: Array<ImageView>, drawableRes: Int) {
            views.forEach { it.setImageResource(drawableRes) }
        }
    }

    private fun star(@IdRes id: Int) = findCachedView(id) as ImageView

    fun updateStars(rating: Int?, stars: Double?) {
        // Null or any value outside 0..5 matches no branch, so the stars keep what they showed
        // before; for 4, star5 is first set filled and then replaced by setStarIcon.
        when(rating) {
            0 -> {
                applyStarImages(
                    arrayOf(
                        star(R.id.star1), star(R.id.star2), star(R.id.star3), star(R.id.star4), star(R.id.star5)
                    ), R.drawable.ic_rating_default
                )
            }
            1 -> {
                applyStarImages(arrayOf(star(R.id.star1)), R.drawable.ic_rating_filled_black)
                applyStarImages(
                    arrayOf(
                        star(R.id.star3), star(R.id.star4), star(R.id.star5)
                    ), R.drawable.ic_rating_default
                )
                setStarIcon(stars, star(R.id.star2))
            }
            2 -> {
                applyStarImages(
                    arrayOf(star(R.id.star1), star(R.id.star2)), R.drawable.ic_rating_filled_black)
                applyStarImages(arrayOf(star(R.id.star4), star(R.id.star5)), R.drawable.ic_rating_default)
                setStarIcon(stars, star(R.id.star3))
            }
            3 -> {
                applyStarImages(arrayOf(star(R.id.star1), star(R.id.star2), star(R.id.star3)), R.drawable.ic_rating_filled_black)
                applyStarImages(arrayOf(star(R.id.star5)), R.drawable.ic_rating_default)
                setStarIcon(stars, star(R.id.star4))
            }
            4 -> {
                applyStarImages(arrayOf(star(R.id.star1), star(R.id.star2), star(R.id.star3), star(R.id.star4), star(R.id.star5)), R.drawable.ic_rating_filled_black)
                setStarIcon(stars, star(R.id.star5))
            }
            5 -> {
                applyStarImages(arrayOf(star(R.id.star1), star(R.id.star2), star(R.id.star3), star(R.id.star4), star(R.id.star5)), R.drawable.ic_rating_filled_black)
            }
        }
    }

    fun setRating(rating: Double?) {
        if (rating == null) return
        // Splits the decimal text at the point: for example, 3.5 becomes "3" and ".5", so
        // updateStars(3, 0.5) fills stars 1–3, half-fills star4 and resets star5.
        val ratingString = rating.toString()
        val integerPlace = ratingString.indexOf(".")
        val integer = ratingString.substring(0, integerPlace).toInt()
        val decimal = ratingString.substring(integerPlace).toDouble()
        updateStars(integer, decimal)
    }

    fun setRating(rating: Int?) {
        // A zero fraction means the star after the whole ones gets the default icon.
        updateStars(rating, 0.0)
    }

    private fun findCachedView(@IdRes id: Int): View? {
        // Only views that were found are stored, so an id with no view is looked up again on each
        // call.
        var mappedView = cachedViews[id]
        if (mappedView == null) {
            mappedView = findViewById(id)
            if (mappedView != null)
                cachedViews[id] = mappedView
        }
        return mappedView
    }
}
