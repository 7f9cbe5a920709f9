/*
 * A ConstraintLayout that inflates view_review_section into itself. Its companion helpers build
 * collapsible review text. truncateWithSuffix cuts a TextView's text and appends a suffix.
 * applyClickableSpan then makes that suffix clickable through an ExpandableTextSpan tied to this
 * view and the TextView.
 */
package com.fsn.rateandreview.ui

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.bridge.RatingEventListener
import io.reactivex.disposables.CompositeDisposable

internal class ReviewSectionView @JvmOverloads constructor(val mContext: Context, attributeSet: AttributeSet) : ConstraintLayout(mContext, attributeSet) {

    private val disposables = CompositeDisposable()
    var listener: RatingEventListener? = null

    init {
        LayoutInflater.from(mContext).inflate(AppResources.Layout.view_review_section, this, true)
    }

    companion object {

        const val DEFAULT_MAX = 0

        /**
         * The span covers only the first occurrence of truncationMessage, case-sensitively. For
         * "Great product... Read more" with "Read more", it covers characters 17 to 26. Text
         * without the message is returned unspanned.
         */
        fun applyClickableSpan(view: ReviewSectionView,  spannableString: SpannableString, textView: TextView, truncationMessage: String, collapsed: Boolean): SpannableStringBuilder {
            val txtPoster = spannableString.toString()
            val ss = SpannableStringBuilder(spannableString)
            if (txtPoster.contains(truncationMessage, ignoreCase = false)) {
                val leadingSpan = ExpandableTextSpan(view, collapsed, textView)
                val startIndexMyTravel = txtPoster.indexOf(truncationMessage, 0, ignoreCase = false)
                val endIndexMyTravel = txtPoster.indexOf(truncationMessage, 0, ignoreCase = false)
                ss.setSpan(leadingSpan, startIndexMyTravel, endIndexMyTravel + truncationMessage.length, 0)
            }
            return ss
        }

        /**
         * lines is used as a character count, and it must not exceed the text length or
         * subSequence throws. Example: 50 with suffix "more" keeps 44 characters, then adds "
         * more", giving 49 characters.
         */
        fun truncateWithSuffix(view: ReviewSectionView,  lines: Int, suffix: String, textView: TextView): String {
            val charsToCut: String = if (lines < suffix.length + 2) {
                "${textView.text.subSequence(DEFAULT_MAX, lines)} $suffix"
            } else {
                "${textView.text.subSequence(DEFAULT_MAX, lines - suffix.length - 2)} $suffix"
            }
            return charsToCut
        }
    }
}
