/*
 * Hosts the camera-based image search screen: it puts a CameraFragment in its container and serves
 * as that fragment's callbacks and style provider. Uploads are run by ImageSearchViewModel on its
 * IO dispatcher. The view model's searchEvents come back here, where a resolved image is tracked
 * and opened through a deep link, and an error event closes the activity. Firebase performance
 * traces are held in fields: callbacks start them, some callbacks stop them, and onPause drops all
 * three. Remote search config supplies the deep link and several tuning values, each with a fixed
 * fallback.
 */
package com.fsn.nds.app.modules.imageSearch.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.fsn.imagesearch.CameraFragment
import com.fsn.imagesearch.ImageSearchCallbacks
import com.fsn.imagesearch.SearchErrorStyleProvider
import com.fsn.imagesearch.TypedObserver
import com.fsn.imagesearch.data.ImageData
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.custom_trace.CustomTraceHelper
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.imageSearch.TypographyProvider
import com.fsn.nds.app.modules.imageSearch.viewmodel.ImageSearchViewModel
import com.fsn.nds.app.modules.imageSearch.viewmodel.searchImagesCoroutine
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.databinding.FragmentContainerBinding
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
internal class ImageSearchActivity : Hilt_ImageSearchActivity(), ImageSearchCallbacks, SearchErrorStyleProvider {
    /**
     * Started by setLoading, stopped by clearSelection, and tagged with the image size by
     * setTimeoutMillis.
     */
    private var cropLoadTrace: Trace? = null
    /**
     * Started in clearPreview and stopped in finishCapture.
     */
    private var imageProcessTrace: Trace? = null
    /**
     * Started in clearPreview; here it is only stopped when tracking a resolved search throws.
     */
    var imageSearchTrace: Trace? = null
    /**
     * Set from ImageData.searchLocation on each upload and sent with the search tracking event.
     */
    var imageId: String? = null
    private val viewModel by viewModels<ImageSearchViewModel>()
    private val themeStyles = TypographyProvider
    private lateinit var binding: FragmentContainerBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_image_search,
            null,
            false
        )

        setContentView(binding.root)

        // A missing extra means false; the flag is passed to the camera fragment under the same
        // key.
        val showEducationModal = intent.getBooleanExtra(KEY_SHOW_EDUCATION_MODAL, false)
        // replace runs on every onCreate, so a recreated activity also puts a new CameraFragment
        // in the container.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            CameraFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_SHOW_EDUCATION_MODAL, showEducationModal)
                }
            },
            CAMERA_FRAGMENT_TAG
        ).commit()
        // A result with a scroll id opens the image search results listing.
        viewModel.events.observe(this, TypedObserver(this, 22))

        // Only two event kinds act here: a resolved image is tracked and then opened, and an error
        // finishes the activity.
        viewModel.searchEvents.observe(
            this,
            Observer { imageSearchEvent ->
                when (imageSearchEvent) {
                    is ImageSearchEvents.NavigateToResolvedImage -> {
                        // A failure while tracking does not block navigation. It is counted on the
                        // search trace, which is then stopped and cleared.
                        try {
                            EventTracker.trackImageSearch(
                                Gson().toJson(imageSearchEvent.response?.resultBlock?.autoTags),
                                imageId,
                                Gson().toJson(imageSearchEvent.response?.facetBlock),
                                MixpanelEvents.getPageLocationName(previousPage as? PageType ?: PageType.Homepage),
                                imageSearchEvent.response
                            )
                        } catch (ex: Exception) {
                            imageSearchTrace?.incrementMetric("exception_image_flow", 1)
                            imageSearchTrace?.stop()
                            imageSearchTrace = null
                        }
                        // Uses the deep link from remote search config, or the string resource
                        // route when the config or its link is missing.
                        val deeplink = Uri.parse(
                            RemoteConfigs.getSearchConfig().imageSearchConfig?.imageSearchDeepLink
                                ?: resources.getString(R.string.image_search_results_route)
                        )
                        // The results screen receives the whole response and the provided id under
                        // the companion keys.
                        val intent = Intent(Intent.ACTION_VIEW, deeplink).apply {
                            putExtra(MIXPANWL_OBJECT, imageSearchEvent.response)
                            putExtra(PROVIDED_ID, imageSearchEvent.providedId)
                        }
                        startActivity(intent)
                    }

                    is ImageSearchEvents.ShowErrors -> finish()
                    else -> {}
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Posted on the container so that, half a second after resuming, the window is asked to
        // dispatch its insets again.
        binding.container.postDelayed({ window.decorView.requestApplyInsets() }, 500L)
    }

    override fun clearSelection() {
        cropLoadTrace?.stop()
    }

    override fun finishCapture() {
        imageProcessTrace?.stop()
    }

    override fun onPause() {
        // Clears all three trace references; later callbacks start new traces.
        imageProcessTrace = null
        cropLoadTrace = null
        imageSearchTrace = null
        super.onPause()
    }

    override fun setLoading(loading: Boolean) {
        // Both branches start a new trace and only the name differs: "Crop-Load-Time-Compress"
        // while loading is true, "Crop-Load-Time" otherwise. Either one replaces the previous
        // reference.
        cropLoadTrace = if (loading) {
            CustomTraceHelper.startTrace("Crop-Load-Time-Compress")
        } else {
            CustomTraceHelper.startTrace("Crop-Load-Time")
        }
    }

    /**
     * Stores the image id here and on the view model and posts a Loading state. It then runs the
     * search in the view model's scope, and the returned Job lets the caller cancel it.
     */
    override fun startUpload(data: ImageData): Job {
        imageId = data.searchLocation
        viewModel.providedId = imageId
        val imageSearchViewModel = viewModel
        imageSearchViewModel.eventSource.postValue(Event(State.Loading<Any>()))
        return imageSearchViewModel.viewModelScope.launch(imageSearchViewModel.dispatchers.ioDispatcher()) {
            imageSearchViewModel.searchImagesCoroutine(data)
        }
    }

    override fun clearPreview() {
        // Each cleared preview starts both traces afresh.
        imageProcessTrace = CustomTraceHelper.startTrace("Image-Process-Time")
        imageSearchTrace = CustomTraceHelper.startTrace("Image-Search-Time")
        // Falls back to Homepage when no previous page is set.
        MixpanelEvents.trackPriveEvent(if (previousPage != null) previousPage as PageType else PageType.Homepage, "search_cta_clicked")
    }

    override fun showDialog(ctaType: String, source: String) {
        // The location is always Homepage here, whereas onCreate tracking uses previousPage.
        val interaction_location = PageType.Homepage;
        val map = JSONObject();
        map.put("interaction_location", MixpanelEvents.getPageLocationName(interaction_location));
        map.put("cta_type", ctaType);
        map.put("search_type", source);
        MixpanelEvents.sendEvent("error_image_search_upload_clicked", map);
    }

    override fun resetCamera() {
        imageSearchTrace = null
        imageProcessTrace = null
    }

    override fun openGallery() {
    }

    override fun getCurrentPage() = PageType.Homepage

    override val resultLiveData get() = viewModel.combinedEvents

    override val isCameraReady: Boolean get() {
        // True only when remote config explicitly enables compression; a missing config or flag
        // gives false.
        return RemoteConfigs.getSearchConfig().imageSearchConfig?.isCompressionEnabled == true
    }

    override fun setTimeoutMillis(imageSize: Long) {
        // Adds the size as a string attribute on the crop load trace, if one exists.
        cropLoadTrace?.putAttribute("ImageSize", imageSize.toString())
    }

    /**
     * Taken from maxImageSizeAllowed in remote config, or 10 when it is missing.
     */
    override val retryCount: Int? get() = RemoteConfigs.getSearchConfig().imageSearchConfig?.maxImageSizeAllowed ?: 10

    /**
     * Taken from downscaleThreshold in remote config, or 500 when it is missing.
     */
    override val selectedIndex: Int? get() = RemoteConfigs.getSearchConfig().imageSearchConfig?.downscaleThreshold ?: 500

    /**
     * This style and every style and color below come straight from TypographyProvider.
     */
    @Composable
    override fun titleStyle(): TextStyle = themeStyles.titleStyle()

    @Composable
    override fun messageStyle(): TextStyle = themeStyles.messageStyle()

    @Composable
    override fun buttonTextStyle(): TextStyle = themeStyles.buttonTextStyle()

    @Composable
    override fun headlineStyle(): TextStyle = themeStyles.headlineStyle()

    @Composable
    override fun subtitleStyle(): TextStyle = themeStyles.subtitleStyle()

    @Composable
    override fun bodyStyle(): TextStyle = themeStyles.bodyStyle()

    @Composable
    override fun captionStyle(): TextStyle = themeStyles.captionStyle()

    @Composable
    override fun headlineColor(): Color = themeStyles.headlineColor()

    @Composable
    override fun titleColor(): Color = themeStyles.titleColor()

    @Composable
    override fun messageColor(): Color = themeStyles.messageColor()

    @Composable
    override fun buttonTextColor(): Color = themeStyles.buttonTextColor()

    @Composable
    override fun captionColor(): Color = themeStyles.captionColor()

    @Composable
    override fun borderColor(): Color = themeStyles.borderColor()

    companion object {
        // Used both to read the intent extra and as the camera fragment's argument key.
        private const val KEY_SHOW_EDUCATION_MODAL = "key_show_education_modal"
        private const val CAMERA_FRAGMENT_TAG = "CameraFragmentTag"
        // Extras of the results deep link: the search response and the searched image's id.
        const val MIXPANWL_OBJECT = "mixpanel_object"
        const val PROVIDED_ID = "provided_id"
    }
}
