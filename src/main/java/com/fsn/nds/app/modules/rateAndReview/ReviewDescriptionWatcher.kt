/*
 * Keeps a feedback row's review description in step with its text field and controls the submit
 * button. After each edit it refreshes the character counter and stores the text on the question
 * at the holder's position. It then either marks the title field as an error or clears that error.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import com.fsn.nds.R
import com.google.android.material.textview.MaterialTextView

internal class ReviewDescriptionWatcher(private val view: View, private val adapter: ReviewQuestionAdapter, private val viewHolder: ReviewQuestionAdapter.FeedbackViewHolder) : TextWatcher {

    override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(text: Editable) {
        val descriptionCounter = view.findViewById<MaterialTextView>(R.id.txtCounter1)
        // The limit shown is fixed, e.g. 42 typed characters reads "42 / 1000".
        descriptionCounter.text = text.length.toString() + " / " + 1000
        adapter.questions[viewHolder.layoutPosition].reviewDescription = text.toString()
        // A non-blank description with a blank title shows the title error and disables submit,
        // returning before the reset below.
        if (!text.isBlank()) {
            if (view.findViewById<EditText>(R.id.etReviewTitle).text.isBlank()) {
                view.findViewById<RelativeLayout>(R.id.layoutReviewTitle).setBackgroundResource(R.drawable.drawable_edit_text_error)
                view.findViewById<MaterialTextView>(R.id.txtErrorMessage).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btnSubmit).isEnabled = false
                return
            }
        }
        // Reached when the description is blank or the title is filled in; submit is then enabled
        // only for a non-blank description.
        view.findViewById<RelativeLayout>(R.id.layoutReviewTitle).setBackgroundResource(R.drawable.selector_edittext_gray_background_with_black_accent)
        view.findViewById<MaterialTextView>(R.id.txtErrorMessage).visibility = View.GONE
        view.findViewById<Button>(R.id.btnSubmit).isEnabled = text.toString().isNotBlank()

    }
}
