/*
 * Reacts to every edit of the review title. It shows btnReviewNext only for non-blank text,
 * updates the length counter, and stores the text on the question at the holder's current
 * position. It then checks the title and description fields as a pair.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.google.android.material.textview.MaterialTextView

class ReviewTitleWatcher(
    private val rootView: View,
    private val host: ReviewQuestionAdapter,
    private val holder: ReviewQuestionAdapter.FeedbackViewHolder
) :TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val btnNext = rootView.findViewById<Button>(ResourceIds.ViewIds.btnReviewNext)
        val counter = rootView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtCounter)
        btnNext.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
        // The length counts every character, spaces included, so "Hi " shows 3 / 100.
        counter.text = "${s!!.length} / 100"
        host.questions[holder.layoutPosition].reviewTitle = s.toString()

        // A filled title with an empty description puts the description box in error and disables
        // submit. Otherwise the error is cleared and submit is enabled only for a non-blank title.
        // For example, title "Nice" with an empty description disables submit, and two empty
        // fields also disable it, without an error.
        if (!s.isNullOrBlank() && rootView.findViewById<EditText>(ResourceIds.ViewIds.etReviewDescription).text.isBlank()) {
            rootView.findViewById<LinearLayout>(ResourceIds.ViewIds.layoutReviewDescription)
                .setBackgroundResource(R.drawable.drawable_edit_text_error)
            rootView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtErrorMessage1).visibility =
                View.VISIBLE

            rootView.findViewById<Button>(ResourceIds.ViewIds.btnSubmit).isEnabled = false
        } else {
            rootView.findViewById<LinearLayout>(ResourceIds.ViewIds.layoutReviewDescription)
                .setBackgroundResource(R.drawable.selector_edittext_gray_background_with_black_accent)
            rootView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtErrorMessage1).visibility =
                View.GONE

            rootView.findViewById<Button>(ResourceIds.ViewIds.btnSubmit).isEnabled = !s.isNullOrBlank()
        }
    }

}
