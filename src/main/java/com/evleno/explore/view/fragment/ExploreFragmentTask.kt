/*
 * Runs deferred UI steps for ExploreFragmentV2, one per kind: opening the introduction screen,
 * showing a coachmark on the tab bar, and collapsing the app bar. Kind 2 posts kind 3 to the app
 * bar's message queue, so the collapse runs in a later pass.
 */
package com.evleno.explore.view.fragment

import android.content.Context
import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.navigation.NavigatorProvider
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator
import com.evleno.explore.view.widget.Coachmark

class ExploreFragmentTask(private val fragment: ExploreFragmentV2,
                          private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val context: Context? = fragment.activity
                // The introduction is started only while the fragment is attached to an activity;
                // otherwise nothing happens.
                if (context != null) {
                    context.startActivity((NavigatorProvider.getInstance() as DefaultNavigator).introductoryIntent(fragment.requireActivity(), fragment.mSource))
                }
            }
            1 -> {
                Coachmark.CoachmarkBuilder(fragment.requireContext()).apply {
                    placement = Coachmark.Placement.TAB_BAR
                    title = ExploreConfig.instance.subtitle
                    description = ExploreConfig.instance.title
                    showArrow = true
                    maxWidth = 202f
                    cancelable = true
                    outsideTouchable = true
                    hideEmptyText = true
                    anchorView = fragment.binding.rootLayout
                }.build().show()
                // The introduction is paused once the coachmark is showing.
                fragment.introductionViewModel.pauseAll()
            }
            2 -> {
                // The binding may not be initialized yet; skip the app bar update in that case.
                val exploreBinding = try {
                    fragment.binding
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // Without a binding the collapse is skipped, but loadNext still runs.
                exploreBinding?.appBar?.post(ExploreFragmentTask(fragment, 3))
                fragment.introductionViewModel.loadNext()
            }
            3 -> {
                // The second argument animates the collapse.
                fragment.binding.appBar.setExpanded(false, true)
            }
        }
    }
}
