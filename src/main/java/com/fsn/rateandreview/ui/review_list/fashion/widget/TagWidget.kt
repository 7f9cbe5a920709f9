/*
 * Custom LinearLayout that inflates the review-tag layout into itself and fills two text views
 * with a tag name and tag text, each in its own colour. Views are found once through
 * findCachedViewById and then served from a map, so repeated bindTags calls skip the view-tree
 * search.
 */
package com.fsn.rateandreview.ui.review_list.fashion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fsn.rateandreview.R

class TagWidget : LinearLayout {

    /**
     * Both constructors take attributes, so the widget is built from XML; inflating with
     * attachToRoot true makes the layout's views children of this LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_review_tags, this, true)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_review_tags, this, true)
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * textColor and tagColor are colour resource ids, not colour ints; each is resolved with
     * ContextCompat.getColor against the text view's context.
     */
    fun bindTags(textColor: Int, tagColor: Int, tagText: String?, tagName: String?) {
        findCachedViewById<TextView>(R.id.txtTagText)?.let {
            it.text = tagText
            val color = ContextCompat.getColor(it.context, textColor)
            it.setTextColor(color)
        }

        findCachedViewById<TextView>(R.id.txtTag)?.let {
            it.text = tagName
            val color = ContextCompat.getColor(it.context, tagColor)
            it.setTextColor(color)
        }
    }

    fun <T : View> findCachedViewById(id: Int): T? {
        // A miss falls back to findViewById and caches only non-null results, so an absent id is
        // searched again on every call; the cast to T is unchecked.
        return viewCache[id] as T? ?: (findViewById<T>(id)?.also { viewCache[id] = it })
    }
}
