/*
 * One-shot layout listener that, once the TextView has been laid out, cuts its text down to
 * `maxLines` lines and appends a clickable "... READ MORE" suffix, or leaves short text as plain
 * styled text. It detaches itself first, then delegates cutting and span creation to
 * ReviewSectionView's helpers and the suffix styling to FontUtils. ExpandableTextSpan's onClick
 * restores the full text from the tag and registers a fresh listener.
 */
package com.fsn.rateandreview.ui

import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fsn.rateandreview.R
import com.fsn.rateandreview.utils.common.FontUtils

// ViewTreeObserver.OnGlobalLayoutListener implementation for "Read More" functionality.
internal class ReadMoreLayoutListener(
    private val textView: TextView,
    private val sectionView: ReviewSectionView // Use parent view for context
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val maxLines: Int =
        3 // Max lines for collapsed text
    private val readMoreText: String = "... READ MORE"
    private val showReadMore: Boolean = true

    override fun onGlobalLayout() {
        // Detach before changing the text, because setText triggers a new layout pass that would
        // otherwise call this listener again.
        textView.viewTreeObserver.removeGlobalOnLayoutListener(this)
        // With a value of 0, the text is cut at the end of the first line.
        if (maxLines == 0) {
            val lineEndIndex = textView.layout.getLineEnd(0)

            textView.text = ReviewSectionView.truncateWithSuffix(
                sectionView,
                lineEndIndex,
                readMoreText,
                textView
            ) // Call parent's method
            // A LinkMovementMethod is required for the ClickableSpan added below to receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            val str = FontUtils.highlightText(
                sectionView.mContext,
                textView.text.toString(),
                R.color.charcoal_grey,
                FontUtils.lightFontRes,
                textView.text.toString()
            )
            textView.setText(
                ReviewSectionView.applyClickableSpan(sectionView,str,textView,readMoreText,showReadMore),
                TextView.BufferType.SPANNABLE
            ) // Call parent's method
        } else if (maxLines > 0 && textView.lineCount > maxLines) {
            // getLineEnd gives a character offset. For example, with 5 laid-out lines it returns
            // the end of the third line. A null layout falls back to offset 0.
            val lineEndIndex = textView.layout?.getLineEnd(maxLines - 1)
            textView.text =
                ReviewSectionView.truncateWithSuffix(sectionView, lineEndIndex ?: 0, readMoreText, textView) // Call parent's method
            textView.movementMethod = LinkMovementMethod.getInstance()
            val str = FontUtils.highlightText(
                sectionView.mContext,
                textView.text.toString(),
                R.color.charcoal_grey,
                FontUtils.lightFontRes,
                textView.text.toString()
            )
            textView.setText(
                ReviewSectionView.applyClickableSpan(sectionView, str, textView, readMoreText, showReadMore),
                TextView.BufferType.SPANNABLE
            ) // Call parent's method

        } else {
            // The text fits within `maxLines`. Resetting it to a plain String drops any earlier
            // spans before the light font and grey colour are applied.
            textView.text = textView.text.toString()
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.typeface = FontUtils.loadTypeface(sectionView.mContext,FontUtils.lightFontRes)
            if (sectionView.mContext != null) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        sectionView.mContext,
                        R.color.charcoal_grey
                    )
                )
            }
        }
    }
}
