/*
 * Runnable that performs one of two UI actions on the explore fragment, chosen by the caseId given
 * at construction. It reads the fragment's activity, context, binding and introduction view model
 * only when run, so the fragment must still be attached at that point. requireActivity and
 * requireContext throw otherwise.
 */
package com.evleno.explore.view.fragment

import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.navigation.NavigatorProvider
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator
import com.evleno.explore.view.widget.Coachmark

// caseId 0 opens the introductory screen, any other value shows the tab bar coachmark.
class DeferredFragmentAction(fragment: ExploreFragmentV2WithOutPosts, caseId: Int) : java.lang.Runnable {
    private val caseId = caseId
    private val fragment = fragment

    override fun run() {
        when (caseId) {
            0 -> {
                ExploreFragmentV2WithOutPosts.INITIAL_OFFSET
                // With activity?. the whole call is skipped when there is no activity, and
                // requireActivity in the argument is evaluated only after that null check has
                // passed.
                fragment.activity?.startActivity(
                        (NavigatorProvider.getInstance() as DefaultNavigator).introductoryIntent(
                                fragment.requireActivity(),
                                fragment.mSource
                        ))
            }
            else -> {
                ExploreFragmentV2WithOutPosts.INITIAL_OFFSET
                // The coachmark's title comes from the config subtitle and its description from
                // the config title, and it is anchored to the fragment's root layout.
                val builder = Coachmark.CoachmarkBuilder(fragment.requireContext())
                builder.placement = Coachmark.Placement.TAB_BAR
                builder.title = ExploreConfig.instance.subtitle
                builder.description = ExploreConfig.instance.title
                builder.showArrow = true
                builder.maxWidth = 202f
                builder.cancelable = true
                builder.outsideTouchable = true
                builder.hideEmptyText = true
                builder.anchorView = fragment.binding.rootLayout
                val coachmark = builder.build()
                coachmark.show()
                // pauseAll is called right after show(), so the pause happens only once the
                // coachmark is on screen.
                fragment.introductionViewModel.pauseAll()
            }
        }
    }
}
