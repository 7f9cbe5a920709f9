/*
 * Forwards a banner click to the fragment's listener by calling onActionSelected with the
 * fragment's source. All three caseId branches run the same steps, so the case value does not
 * change what a click does.
 */
package com.evleno.explore.view.fragment

import android.view.View

class BannerClickListener(
        fragment: FeedBannerFragment2,
        caseI: Int
) : View.OnClickListener {
    private val fragment: FeedBannerFragment2 = fragment
    private val caseId: Int = caseI
    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                FeedBannerFragment2.INITIAL_INDEX
                if (fragment.listener != null)
                    // The source is read with !!, so it must be set whenever a listener is
                    // attached, or the click throws NullPointerException.
                    fragment.listener!!.onActionSelected(fragment.source!!)
            }
            1 -> {
                FeedBannerFragment2.INITIAL_INDEX
                if (fragment.listener != null)
                    fragment.listener!!.onActionSelected(fragment.source!!)
            }
            else -> {
                FeedBannerFragment2.INITIAL_INDEX
                if (fragment.listener != null)
                    fragment.listener!!.onActionSelected(fragment.source!!)
            }
        }
    }

}
