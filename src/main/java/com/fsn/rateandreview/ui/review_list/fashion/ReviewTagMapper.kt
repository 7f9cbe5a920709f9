/*
 * Groups review tags by type into the position-keyed map that TagListAdapter reads, and converts
 * dp to pixels. Tags are first collected into buckets by type string; then only the response and
 * manual buckets are copied out under integer keys, with response first.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import android.content.Context
import android.util.TypedValue
import com.fsn.rateandreview.models.ReviewTags
import kotlin.Pair

/**
 * Utility object for review tag operations
 */
object ReviewTagMapper {

    /**
     * Build hash map from list of tags grouped by type
     */
    fun buildTagMap(list: List<ReviewTags>?): HashMap<Int, Pair<String, List<String>?>> {
        // Keys are the raw type strings, so a null type forms its own bucket; a null tag text is
        // stored as an empty string.
        val map = HashMap<String?, MutableList<String>?>()
        list?.forEach {
            if (map.containsKey(it.type)) {
                map[it.type]?.add(it.tag.orEmpty())
            } else {
                map[it.type] = arrayListOf(it.tag.orEmpty())
            }
        }

        val tagGroups = HashMap<Int, Pair<String, List<String>?>>()
        // Keys must run from 0 to n-1 because TagListAdapter looks groups up by adapter position.
        // Types other than response and manual are dropped here.
        if (map.containsKey(ReviewTagType.RESPONSE.type)) {
            tagGroups[0] = Pair(ReviewTagType.RESPONSE.type, map[ReviewTagType.RESPONSE.type])
        }
        if (map.containsKey(ReviewTagType.MANUAL.type)) {
            // If only manual tags exist, manual goes under key 0; if response is also present,
            // manual goes under key 1.
            tagGroups[if (tagGroups.size == 0) 0 else 1] = Pair(
                ReviewTagType.MANUAL.type,
                map[ReviewTagType.MANUAL.type]
            )
        }
        return tagGroups
    }

    /**
     * Convert dp value to pixel value
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        // toInt truncates the scaled float, so 1.5 px becomes 1.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            context.resources.displayMetrics
        ).toInt()
    }
}
