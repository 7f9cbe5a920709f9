/*
 * Supplies a fragment whose whole view is an empty TextView created from the host activity; it
 * reads no layout or arguments.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class ReviewPlaceholderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(activity)
    }
}
