package com.fsn.nds.app.modules.orders

import android.app.job.JobParameters
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.children
import androidx.lifecycle.viewModelScope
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
import com.fsn.payments.main.adapter.PaymentModeAdapter
import com.fsn.payments.main.fragment.PaymentMethodsFragment
import com.fsn.payments.model.PaymentRetryModeUiState
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView
import com.google.android.exoplayer2.util.q
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView
import com.google.common.collect.xa
import kotlinx.coroutines.launch
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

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
        // Ids 16 to 18 and any other unlisted id fall through to the else branch and are treated
        // as a sender and a latch.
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
                    fragment2.binding.timerContainer.setBackgroundColor(0)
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

            11 -> {
                val paymentModes = argument1 as List<PaymentRetryModeUiState>
                val adapter = argument2 as PaymentModeAdapter
                // An empty list selects nothing. Otherwise the first mode is passed on, in a scope
                // that is cancelled with the view model.
                if (paymentModes.isNotEmpty()) {
                    val viewModel = adapter.viewModel
                    val state = paymentModes[0]
                    viewModel.viewModelScope.launch {
                        viewModel.handleRetryModeSelection(state)
                    }
                }
            }

            12 -> {
                (argument1 as JobInfoSchedulerService).jobFinished(argument2 as JobParameters, false)
            }

            13 -> {
                com.google.android.exoplayer2.v.q(
                    argument1 as CopyOnWriteArrayList<*>,
                    argument2 as com.google.android.exoplayer2.g.b
                )
            }

            14 -> {
                val message = argument2 as com.google.android.exoplayer2.l0
                try {
                    // The flag is read under the message's lock, but the call below runs outside
                    // it.
                    val processed = synchronized(message) { message.l }
                    if (!processed) {
                        try {
                            message.a.k(message.d, message.e)
                        } finally {
                            // In a finally block, so a(true) still runs when k throws.
                            message.a(true)
                        }
                    }
                } catch (e: ExoPlaybackException) {
                    q.b(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    // The logged exception is rethrown unchecked, so it still propagates on the
                    // thread running this.
                    throw RuntimeException(e)
                }
            }

            15 -> {
                val audioDispatcher = argument1 as com.google.android.exoplayer2.audio.j.a_2
                val format = argument2 as Format
                audioDispatcher.b.I(format)
            }

            19 -> {
                val sphericalGLSurfaceView = argument1 as SphericalGLSurfaceView
                val oldSurfaceTexture = sphericalGLSurfaceView.g
                val oldSurface = sphericalGLSurfaceView.h
                // The new texture and surface are installed and passed to the callback before the
                // old pair is released, so the callback is never handed a released surface.
                sphericalGLSurfaceView.g = argument2 as SurfaceTexture
                sphericalGLSurfaceView.h = Surface(argument2 as SurfaceTexture)
                val callback = sphericalGLSurfaceView.i
                if (callback != null) {
                    callback.a(sphericalGLSurfaceView.h)
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }

            20 -> {
                com.google.android.exoplayer2.upstream.o.e(argument2 as com.google.android.exoplayer2.upstream.n)
            }

            21 -> {
                val holder = argument1 as com.google.android.exoplayer2.util.j
                val event = argument2 as com.google.android.exoplayer2.util.i.a_2
                if (!holder.c) {
                    event.f(holder.b)
                }
            }

            22 -> {
                val videoDispatcher = argument1 as com.google.android.exoplayer2.video.r.a_2
                val format2 = argument2 as Format
                videoDispatcher.b.p(format2)
            }

            23 -> {
                val videoDispatcher2 = argument1 as com.google.android.exoplayer2.video.r.a_2
                val surface2 = argument2 as Surface
                videoDispatcher2.b.h(surface2)
            }

            24 -> {
                val optionalProvider = argument1 as com.google.firebase.components.p<Any?>
                val provider = argument2 as com.google.firebase.inject.b<Any?>
                // Any value other than the p.d sentinel means a provider was already installed, so
                // a second call fails here.
                if (optionalProvider.b !== com.google.firebase.components.p.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and the provider installed in one locked step, and the
                // handler is then called outside the lock.
                val pendingHandler = synchronized(optionalProvider) {
                    val handler = optionalProvider.a
                    optionalProvider.a = null
                    optionalProvider.b = provider
                    handler
                }
                pendingHandler.b(provider)
            }

            25 -> {
                val lazySet = argument1 as com.google.firebase.components.o<Any?>
                val provider2 = argument2 as com.google.firebase.inject.b<Any?>
                // While b is null, providers are queued in a. Once b exists, each provider is
                // resolved at once with get() and its value is added to b.
                synchronized(lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider2)
                    } else {
                        lazySet.b.add(provider2.get())
                    }
                }
            }

            26 -> {
                val entry = argument1 as Map.Entry<*, *>
                val event = argument2 as com.google.firebase.events.a_2<Any?>
                (entry.key as com.google.firebase.events.b<Any?>).a(event)
            }

            27 -> {
                val threadFactory = argument1 as com.google.firebase.concurrent.a_2
                val runnable = argument2 as Runnable
                // Priority and StrictMode policy apply to the current thread before the wrapped
                // runnable runs. A null d leaves the policy unchanged.
                Process.setThreadPriority(threadFactory.c)
                val threadPolicy = threadFactory.d
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }

            28 -> {
                val callable = argument1 as Callable<*>
                val futureHolder = argument2 as xa

                try {
                    // Any Exception from call() completes the future instead of propagating.
                    // Errors are not caught.
                    val value = callable.call()
                    (futureHolder.b as com.google.firebase.concurrent.g<Any?>).set(value)
                } catch (exception: Exception) {
                    (futureHolder.b as com.google.firebase.concurrent.g<Any?>).setException(exception)
                }
            }

            else -> {
                val sender = argument1 as com.google.firebase.crashlytics.internal.send.c
                val countDownLatch = argument2 as CountDownLatch
                try {
                    val transport = sender.h
                    val priority = com.google.android.datatransport.e.HIGHEST
                    if (transport is com.google.android.datatransport.runtime.c0) {
                        val transportContext = transport.a.e(priority)
                        com.google.android.datatransport.runtime.e0.a().d.a(transportContext, 1)
                    } else {
                        val logTag = com.google.android.datatransport.runtime.logging.a_2.d("ForcedSender")
                        if (Log.isLoggable(logTag, Log.WARN)) {
                            Log.w(logTag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (ignored: SQLException) {
                }
                // Reached after either transport branch and after a swallowed SQLException, so a
                // thread waiting on the latch is released even when the forced send does not go
                // through.
                countDownLatch.countDown()
            }
        }
    }
}
