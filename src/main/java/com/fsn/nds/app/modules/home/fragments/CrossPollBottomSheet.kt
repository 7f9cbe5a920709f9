/*
 * Shows a full-height bottom sheet that asks the user to install another app, fills it from the
 * cross-poll remote config and tracks when it opens and closes. onCreate sets a frameless style,
 * and onCreateView inflates the data-bound layout into binding. onViewCreated then expands the
 * sheet, sets texts, images and minimum heights, and starts the shimmer. When the config is
 * enabled, it also builds an NDN component helper for the cross-poll page, passing it a callback
 * that holds binding. The suppressDismissAnalytics flag is shared with onDismiss, which consumes
 * it.
 */
package com.fsn.nds.app.modules.home.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.home.widgets.WidgetClickHandler
import com.fsn.nds.app.objects.RemoteConfig.CrossPollConfig
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.databinding.NdnBannerBindingBase
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@StabilityInferred(parameters = 0)
class CrossPollBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView runs; every later use unwraps it with !!, so onViewCreated depends
     * on onCreateView having assigned it first.
     */
    var binding: NdnBannerBindingBase? = null
    /**
     * Once assigned, later onViewCreated calls on the same instance skip building another helper.
     */
    var ndnHelper: NdnComponentManagerHelper? = null

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var crossPollConfig: CrossPollConfig
    /**
     * One-shot switch: when it is true at dismiss time, the closed event is skipped and the flag
     * goes back to false, so the next dismiss is tracked again.
     */
    var suppressDismissAnalytics = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the frameless
        // BottomSheetDialog theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, because the dialog attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate<NdnBannerBindingBase>(
            inflater,
            R.layout.layout_bottom_sheet_crosspoll,
            null,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        return binding!!.root
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        if (suppressDismissAnalytics) {
            suppressDismissAnalytics = false
        } else {
            MixpanelEvents.trackHomePageEvent("fab_install_bottomsheet_closed")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's container is the view's parent; BottomSheetBehavior.from throws if that
        // parent carries no bottom-sheet behavior.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // With skipCollapsed set, dragging down from expanded hides the sheet instead of stopping
        // at the peek height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Peek height is 85% of the screen height, so a 2000 px tall screen gives 1700 px.
        behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.85).toInt()
        MixpanelEvents.trackHomePageEvent("fab_install_bottomsheet_loads")
        // A null config throws a NullPointerException here, before any view is bound.
        crossPollConfig = RemoteConfigs.getCrossPollConfig()!!

        // The same listener type serves both views; the install button gets 0 and the close icon
        // gets 1.
        binding!!.installNowButton.setOnClickListener(InstallSheetClickListener(this, 0))
        binding!!.ivCross.setOnClickListener(InstallSheetClickListener(this, 1))

        binding!!.titleCrossPoll.text = crossPollConfig.title
        binding!!.subtitleCrossPoll.text = crossPollConfig.subtitle
        // A missing logo URL becomes an empty string, and the same placeholder drawable is passed
        // for both image states.
        val businessLogoUrl = crossPollConfig.logoUrl ?: ""
        ImageLoaderHolder.getImageLoader()
            .loadWithPlaceholder(
                binding!!.fashionImageView,
                businessLogoUrl,
                R.drawable.image_placeholder,
                R.drawable.image_placeholder
            )

        requireContext()
        val statsUrl = crossPollConfig.statsImageUrl
        ImageLoaderHolder.getImageLoader().loadImage(binding!!.bottomView, statsUrl ?: "")

        // The aspect ratio is applied only when a stats URL exists; otherwise the view keeps the
        // height ratio from its layout.
        if (!statsUrl.isNullOrEmpty()) {
            binding!!.bottomView.setHeightRatio(crossPollConfig.statsImageAspectRatio)
        }
        // Uses the same 85% figure as the peek height, so on a 2400 px screen the content, top and
        // shimmer frames each get at least 2040 px.
        val minHeight = (resources.displayMetrics.heightPixels * 0.85).toInt()
        val sections: MutableList<FrameLayout> = ArrayList<FrameLayout>()
        sections.add(binding!!.ndnView)
        sections.add(binding!!.topViewLayout)
        sections.add(binding!!.ndnBannerShimmer)

        for (fl in sections) {
            fl.minimumHeight = minHeight
        }
        val shimmer = binding!!.ndnBannerShimmer
        // The shimmer runs only while the config is enabled; when disabled it is hidden and no
        // helper is built below.
        if (crossPollConfig.enabled) {
            if (shimmer.visibility != View.VISIBLE) {
                shimmer.visibility = View.VISIBLE
            }
            shimmer.startShimmer()
        } else {
            shimmer.visibility = View.GONE
        }

        if (ndnHelper == null && crossPollConfig.enabled) {
            val pageType = EventTracker.PageType.Homepage
            val trackingData = PageTrackingData.PageState(pageType)
            val widgetClickHandler = WidgetClickHandler(
                requireActivity(),
                trackingData,
                pageType,
                "HOME-CROSS-POLL"
            )
            // The callback receives the binding and this fragment, and a second instance of it
            // becomes the error handler.
            val ndnHelper = NdnComponentManagerHelper(
                requireContext(),
                viewLifecycleOwner,
                widgetClickHandler,
                CrossPollWidgetCallback(binding!!, this)
            )
            this.ndnHelper = ndnHelper
            ndnHelper.errorHandler = CrossPollWidgetCallback(binding!!, this)
            // Loads the cross-poll page id with a null second argument.
            val pageConfig = NdnComponentManagerHelper.PageConfig("nf-fashion-cross-poll", null)
            this.ndnHelper!!.setupComponent(pageConfig)
        }
    }

    companion object
}
