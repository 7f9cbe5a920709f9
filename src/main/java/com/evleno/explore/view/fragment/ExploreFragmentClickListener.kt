/*
 * Handles two click actions of ExploreFragmentV2 chosen by kind: 0 clears the feed and calls
 * isPlaying, 1 calls reloadFromBase; other kinds do nothing.
 */
package com.evleno.explore.view.fragment

import android.view.View

class ExploreFragmentClickListener(private val fragment: ExploreFragmentV2,
                                   private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.clearFeed()
                fragment.exploreViewModel.isPlaying()
            }
            1 -> {
                fragment.exploreViewModel.reloadFromBase()
            }
        }
    }
}
