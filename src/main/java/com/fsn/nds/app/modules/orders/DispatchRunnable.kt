package com.fsn.nds.app.modules.orders

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.pdp.FomoTimerController
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant1
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.FomoTag
import com.fsn.nds.app.objects.RemoteConfig.FomoTimerConfig
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.MenuHelperActivity
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.widgets.TitleHeader
import com.fsn.nds.app.widgets.VerifyNumberView
import com.fsn.nds.app.widgets.timer.TimerView
import com.fsn.nds.app.widgets.widget.coachmark.actionable.CoachMarkPopup
import com.fsn.payments.custom_views.LottieDialog
import com.fsn.payments.main.fragment.PaymentMethodsFragment
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Runs one of several deferred actions, selected by [runnableId], on the two captured arguments.
 */
class DispatchRunnable(
    val runnableId: Int,
    val argument1: Any?,
    val argument2: Any?
) : Runnable {
    /**
     * Each branch casts argument1 and argument2 to the types it expects, so posting an id with
     * mismatched arguments throws ClassCastException when run.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (runnableId) {
            0 -> {
                val nativeExternalMethodHandler = argument1 as OrdersJsBridge
                nativeExternalMethodHandler.fragment.startActivity(
                    ScreenRouter.createProductDescriptionByIdIntent(
                        0,
                        nativeExternalMethodHandler.fragment.activity,
                        nativeExternalMethodHandler.fragment.currentPageMeta,
                        argument2 as String?,
                        "",
                        "",
                        ""
                    )
                )
            }

            1 -> {
                val fragment = argument1 as ProductDescriptionFragment
                ProductDescriptionFragment.showFollowCoachmark(fragment, argument2 as CoachmarkPopupVariant2)
            }

            2 -> {
                val fragment2 = argument1 as ProductDescriptionFragment
                val fomoTag = argument2 as FomoTag?
                if (fragment2.view == null || fragment2.fomoHelper == null) return
                if (FomoTimerController.shouldShowTimer(fomoTag)) {
                    // Colour 0 is fully transparent. The background is cleared only when the timer
                    // will show.
                    fragment2.binding.contentContainer.setBackgroundColor(0)
                }
                fragment2.fomoHelper!!.showTimer(fomoTag)
            }

            3 -> {
                val fragment3 = argument1 as ProductListFragment
                ProductListFragment.showFollowPopup(fragment3, argument2 as CoachmarkPopupVariant1?)
            }

            4 -> {
                val fragment4 = argument1 as ProductListFragment
                val tag = argument2 as FomoTag?
                val presenter = fragment4.fomoTimerPresenter
                if (presenter == null || tag == null) return
                // An equal tag means the timer is already set up, so a repeated post does not
                // restart it.
                if (presenter.tag == tag) return
                val fomoTimerConfig = FomoTimerConfig.get()
                val plpTimer = fomoTimerConfig?.plpTimer
                val isTimerEnabled = fomoTimerConfig != null && fomoTimerConfig.enabled
                val timer = presenter.timer
                if (!isTimerEnabled || plpTimer == null || !FomoTimerController.isWithinThreshold(
                        plpTimer,
                        tag.epochTime ?: 0L
                    )
                ) {
                    // The timer is hidden when the config is missing or disabled, when there is no
                    // plpTimer, or when the tag time falls outside the threshold. The tag is not
                    // recorded in that case.
                    timer.setVisibility(View.GONE)
                    return
                }
                val label = tag.label
                // "Ends in {TIMER} hurry" splits to "Ends in " and " hurry", trimmed below. A
                // label with no placeholder gives one piece, so fillerText is true. A null label
                // gives null parts and fillerText false. Parts after a second placeholder are
                // ignored.
                val split: List<String>? = label?.trim()?.let {
                    Regex("\\{TIMER\\}").split(it)
                }
                timer.setStyle(
                    TimerView.TimerStyle(
                        AppUtils.parseColorOrNull(plpTimer.bgColor),
                        AppUtils.parseColorOrNull(plpTimer.textColor),
                        AppUtils.parseColorOrNull(plpTimer.clockColor),
                        AppUtils.parseColorOrNull(plpTimer.timerColor),
                        plpTimer.rippleUrl
                    )
                )
                val lastTimestamp = tag.epochTime ?: 0L
                val beforeText: String? = split?.getOrNull(0)?.trim()
                val afterText: String? = split?.getOrNull(1)?.trim()
                val fillerText = (split?.size ?: 0) == 1
                // Animate only when the timer is not already visible
                timer.setInput(
                    TimerView.TimerInput(
                        stopTimeInFuture = lastTimestamp,
                        prefixText = beforeText,
                        suffixText = afterText,
                        hideRemainingTimer = fillerText
                    ), timer.getVisibility() != View.VISIBLE
                )
                // Recorded only after the timer has been set up, so a hidden or failed path is
                // retried on the next post.
                presenter.tag = tag
            }

            5 -> {
                val fragment5 = argument1 as ProductListFragment
                val viewHolder = argument2 as RecyclerView.ViewHolder?
                if (viewHolder == null) return
                fragment5.coachMarkPopup =
                    CoachMarkPopup(fragment5.context!!, R.layout.layout_coachmark_moveable_pointer)
                fragment5.coachMarkPopup.setOutsideTouchable(false)
                fragment5.coachMarkPopup.titleView?.setText(
                    RemoteConfigs.getPlpConfig().getUrgencyCoachMarkText()
                )
                fragment5.coachMarkPopup.closeButton?.setVisibility(View.GONE)
                // The holder must be a PlpViewHolder, or this cast throws.
                fragment5.coachMarkPopup.showAsDropDown(
                    (viewHolder as PlpProductAdapter.PlpViewHolder).binding!!.getRoot()
                )
            }

            6 -> {
                val activity = argument1 as SearchActivity
                SearchActivity.showImageSearchPopup(activity, argument2 as com.fsn.nds.app.modules.imageSearch.CoachMarkPopup?)
            }

            7 -> {
                val activity2 = argument1 as MenuHelperActivity
                val animationListener = argument2 as Animation.AnimationListener?
                val homeCartImageView = activity2.cartButton
                if (homeCartImageView != null) {
                    val loadAnimation = AnimationUtils.loadAnimation(
                        homeCartImageView.context,
                        R.anim.swing
                    )
                    activity2.pageAnimation = loadAnimation

                    loadAnimation.setAnimationListener(animationListener)
                    // The !! relies on cartButton still being non-null, as checked above. The
                    // animation is stored on the activity before it starts.
                    activity2.cartButton!!.startAnimation(activity2.pageAnimation)
                }
            }

            8 -> {
                val titleHeader = argument1 as TitleHeader
                TitleHeader.animateTitle(titleHeader, argument2 as String?)
            }

            9 -> {
                val verifyNumberView = argument1 as VerifyNumberView
                val response = argument2 as ApiError?
                AppUtils.toggleSoftInput2(verifyNumberView.hostFragment?.activity)
                if (response == null) return
                when (response.code) {
                    1021 -> verifyNumberView.showError(
                        response.message, true
                    )

                    1022 -> {
                        // With no retries left, OTP entry is shut down: the timer is disposed and
                        // hidden, the input boxes are disabled, resend is hidden, and the limit
                        // message is shown with false instead of true.
                        if (response.retryLeft == 0) {
                            verifyNumberView.timerDisposables?.dispose()
                            (verifyNumberView.findViewCached(ResourceIds.ViewIds.txtTimer) as MaterialTextView).visibility =
                                View.GONE
                            val layoutOtp = verifyNumberView.findViewCached(
                                ResourceIds.ViewIds.layoutOtp
                            ) as FlexboxLayout
                            for (child in layoutOtp.children) {
                                child.isEnabled = false
                            }
                            verifyNumberView.setResendVisible(false)
                            verifyNumberView.showError(
                                verifyNumberView.resources.getString(R.string.verify_limit_exceeded),
                                false
                            )
                            AppUtils.hideSoftInputForFragment(
                                verifyNumberView.hostFragment?.activity,
                                verifyNumberView
                            )
                        } else {
                            verifyNumberView.showError(response.message, true)
                        }
                    }

                    // Codes 1023 and 1025 are handled the same way, as an expired timer.
                    1023, 1025 -> verifyNumberView.showTimerExpired()
                    1024 -> verifyNumberView.showError(
                        response.message, true
                    )

                    else -> verifyNumberView.showError(response.message, true)
                }
            }

            10 -> {
                val paymentMethodsFragment = argument1 as PaymentMethodsFragment
                val listOfNullableLottieDialog = argument2 as Array<LottieDialog?>
                if (paymentMethodsFragment.view != null && !paymentMethodsFragment.isDetached) {
                    // Only the first array slot is dismissed, and only while the fragment still
                    // has a view and is not detached. An empty array throws here.
                    listOfNullableLottieDialog[0]?.dismiss()
                }
            }

            // kind 11: calls classes that exist nowhere (PaymentModeAdapter, handleRetryModeSelection); no caller builds it
            // kind 12: copy of datatransport internals (JobInfoSchedulerService), run inside the library; no caller builds it
            // kind 13: copy of exoplayer internals (ExoPlayer listener set), run inside the library; no caller builds it
            // kind 14: copy of exoplayer internals (PlayerMessage delivery), run inside the library; no caller builds it
            // kind 15: copy of exoplayer internals (AudioRendererEventListener.EventDispatcher), run inside the library; no caller builds it
            // kind 19: copy of exoplayer internals (SphericalGLSurfaceView), run inside the library; no caller builds it
            // kind 20: copy of exoplayer internals (upstream Loader), run inside the library; no caller builds it
            // kind 21: copy of exoplayer internals (ListenerSet), run inside the library; no caller builds it
            // kind 22: copy of exoplayer internals (VideoRendererEventListener.EventDispatcher), run inside the library; no caller builds it
            // kind 23: copy of exoplayer internals (VideoRendererEventListener.EventDispatcher), run inside the library; no caller builds it
            // kind 24: copy of firebase internals (OptionalProvider), run inside the library; no caller builds it
            // kind 25: copy of firebase internals (LazySet), run inside the library; no caller builds it
            // kind 26: copy of firebase internals (EventBus), run inside the library; no caller builds it
            // kind 27: copy of firebase internals (CustomThreadFactory), run inside the library; no caller builds it
            // kind 28: copy of firebase internals (DelegatingScheduledFuture), run inside the library; no caller builds it
            // else: copy of firebase crashlytics internals (ReportQueue ForcedSender), run inside the library; no caller builds it
        }
    }
}
