/*
 * Toggles helper views of a review form as its text fields gain or lose focus, looking each view
 * up from the shared target root on every call and ignoring the View passed in. A mode of 0
 * handles the etReviewTitle side: its counter, box background, error text and the btnReviewNext
 * button. Any other mode handles the description side. On focus, that side also marks the title
 * box in error when the title is blank but a description has been typed. The listener holds no
 * state besides mode and target.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.google.android.material.textview.MaterialTextView

class ReviewFocusListener(private val mode: Int, private val target: View) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                when (hasFocus) {
                    true -> {
                        target.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtCounter).visibility =
                            View.VISIBLE
                        target.findViewById<RelativeLayout>(ResourceIds.ViewIds.layoutReviewTitle)
                            .setBackgroundResource(R.drawable.selector_edittext_gray_background_with_black_accent)
                        target.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtErrorMessage).visibility =
                            View.GONE
                        // takeIf yields GONE only for a blank title, and the elvis otherwise falls
                        // back to VISIBLE. A title of three spaces hides btnReviewNext, while a
                        // title of "Good" shows it.
                        target.findViewById<Button>(ResourceIds.ViewIds.btnReviewNext).visibility =
                            View.GONE.takeIf {
                                target.findViewById<EditText>(ResourceIds.ViewIds.etReviewTitle).text.isBlank()
                            } ?: View.VISIBLE
                    }
                    false -> {
                        target.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtCounter).visibility =
                            View.GONE
                        target.findViewById<Button>(ResourceIds.ViewIds.btnReviewNext).visibility =
                            View.GONE
                    }
                }
            }

            else -> {
                when (hasFocus) {
                    true -> {
                        target.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtCounter1).visibility =
                            View.VISIBLE
                        target.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtErrorMessage1).visibility =
                            View.GONE

                        target.findViewById<LinearLayout>(ResourceIds.ViewIds.layoutReviewDescription)
                            .setBackgroundResource(R.drawable.selector_edittext_gray_background_with_black_accent)

                        // Both fields are read while the description box takes focus. An empty
                        // title with a non-blank description gets the error drawable and
                        // txtErrorMessage, and any other pair leaves the title box as it is.
                        if(target.findViewById<EditText>(ResourceIds.ViewIds.etReviewTitle).text.isBlank()){
                            if(target.findViewById<EditText>(ResourceIds.ViewIds.etReviewDescription).text.isNotBlank()){
                                target.findViewById<RelativeLayout>(ResourceIds.ViewIds.layoutReviewTitle)
                                    .setBackgroundResource(R.drawable.drawable_edit_text_error)
                                target.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtErrorMessage).visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                    false -> {
                        target.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtCounter1).visibility =
                            View.GONE
                    }
                }
            }
        }
    }

}
