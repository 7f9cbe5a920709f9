package com.fsn.rateandreview.ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fsn.rateandreview.R
import com.fsn.rateandreview.utils.common.FontUtils

/**
 * A custom ClickableSpan that handles the "READ MORE" functionality
 * for long review descriptions.
 *
 * @constructor Initializes the span with the parent view, expansion state, and the TextView it is applied to.
 * @param sectionView The parent ReviewSectionView to access context and other properties.
 * @param expanded Whether the text is currently expanded.
 * @param textView The TextView to which this span is applied.
 */
internal class ExpandableTextSpan(
    private val sectionView: ReviewSectionView, // Use parent view for context
    private val expanded: Boolean,
    private val textView: TextView
) : ClickableSpan() {

    /**
     * Called when the span is clicked. Restores the full text stored in the tag and, when the
     * text is not yet expanded, re-applies the "READ MORE" truncation after the next layout.
     * @param widget The view (TextView) that was clicked.
     */
    override fun onClick(widget: View) {
        // Both branches restore the full text kept in the tag. Only the collapsed branch schedules
        // truncation again.
        if (expanded) {
            // Setting the same layout params again requests a new layout pass.
            textView.layoutParams = textView.layoutParams
            // A SPANNABLE buffer lets spans be applied to this text later.
            textView.setText(textView.tag.toString(), TextView.BufferType.SPANNABLE)
            textView.invalidate()
        } else {
            textView.layoutParams = textView.layoutParams
            textView.setText(textView.tag.toString(), TextView.BufferType.SPANNABLE)
            textView.invalidate()
            val widthOfString = textView.paint.measureText(textView.text.toString()) // Unused in logic
            ReviewSectionView.DEFAULT_MAX
            if (textView.tag == null) {
                textView.tag = textView.text // Store original text if not already tagged
            }
            // Runs after the layout requested above, once line counts are known, and truncates to
            // the READ MORE form.
            textView.viewTreeObserver.addOnGlobalLayoutListener(
                ReadMoreLayoutListener(textView, sectionView) // Re-apply truncation with READ MORE
            )
        }
    }

    /**
     * Applies the text style (no underline, color, typeface) of the span.
     * @param ds The TextPaint to update.
     */
    override fun updateDrawState(ds: TextPaint) {
        // No underline, charcoal grey and the regular typeface make the link match the body text.
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(sectionView.mContext, R.color.charcoal_grey)
        ds.typeface = Typeface.create(FontUtils.loadTypeface(sectionView.mContext, FontUtils.regularFontRes), Typeface.NORMAL)
    }
}
