/*
 * Shows the review success screen by inflating layout_review_success for the given container
 * without attaching it; it holds no state or logic.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fsn.nds.R

class ReviewSuccessFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_review_success, container, false)
    }

}
