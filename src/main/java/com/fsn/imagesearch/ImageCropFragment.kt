/*
 * Hosts the crop screen: it reads the image URI, format and search source from its arguments and
 * shows the image in a cropper. When search is pressed, it crops asynchronously and hands the
 * result to compressAndSendImageJob. The host activity, found in onAttach, supplies size settings,
 * uploads, camera reset and a result LiveData that triggers an error sheet when empty.
 * startLoading and stopLoading toggle the loader and buttons around that work, and the binding
 * exists only between onCreateView and onDestroyView.
 */
package com.fsn.imagesearch

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fsn.imagesearch.databinding.FragmentImageCropBinding
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImageCropFragment : Fragment() {

    private var imageFormat: String? = null
    internal var searchSource: String? = null
    private var imageUri: Uri? = null
    internal var host: ImageSearchCallbacks? = null
    internal var binding: FragmentImageCropBinding? = null
    internal var searchJob: Job? = null


    /** A listener which receives callback from Cropper after cropping is done */
    private val cropListener = CropImageView.OnCropImageCompleteListener { _, result ->
        result.bitmap?.let {
            imageFormat?.let { format ->
                try {
                    viewLifecycleOwner.lifecycleScope.launch {
                        compressAndSendImageJob(
                            format = format,
                            cropResult = result
                        )
                    }
                } catch (e: Exception) {
                    // hide progress loader
                    stopLoading()
                    host?.resetCamera()
                    showError(500)
                    e.printStackTrace()
                }
            }
        } ?: run {
            host?.resetCamera()
        }
    }

    /** Invoked to Start the Loading Animation and disabled all buttons on this screen */
    internal fun startLoading() {
        // Requires a live view: binding is null outside onCreateView to onDestroyView, and the !!
        // would throw.
        binding!!.apply {
            lottieLoader.apply {
                visibility = View.VISIBLE
                loop(true)
                this.playAnimation()
            }
            btnCancel.isEnabled = false
            btnSearch.isEnabled = false
        }
    }

    /**
     * Invoked to Show Error Bottom Sheet
     * and passes Title, Message and entry point
     */
    internal fun showError(errorCode: Int) {

        val title: String
        val errorMessage: String
        val entryPoint: String

        // Only the payload-too-large code picks the size message, which is formatted with the
        // host's retryCount; every other code gets the generic text and the reupload entry point.
        if (errorCode == ImageCropLiterals.PAYLOAD_TOO_LARGE_CODE) {
            title = getString(R.string.size_error_title)
            errorMessage =
                getString(
                    R.string.size_error_message,
                    host?.retryCount,
                )
            entryPoint = ImageCropLiterals.RESELECT_LABEL
        } else {
            title = getString(R.string.generic_error_title)
            errorMessage = getString(R.string.generic_error_message)
            entryPoint = ImageCropLiterals.REUPLOAD_LABEL
        }

        val bottomSheet = SearchErrorBottomSheetFragment.newInstance(
            errorTitle = title,
            errorMessage = errorMessage,
            entryPoint = entryPoint
        )
        bottomSheet.show(
            parentFragmentManager,
            "SearchErrorBottomSheetFragment"
        )

    }

    /** Invoked to Stop the Loading Animation and enabled all buttons on this screen */
    internal fun stopLoading() {
        binding!!.apply {
            // Buttons are re-enabled only as far as the ImageCropLiterals flags allow, not
            // unconditionally.
            btnCancel.isEnabled = ImageCropLiterals.isRetryEnabled
            btnSearch.isEnabled = ImageCropLiterals.isAutoCropEnabled
            lottieLoader.let {
                it.cancelAnimation()
                it.visibility = View.GONE
            }

        }
    }

    /** On OnAttach Add Host Listener and clear selection */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // host stays null if the activity does not implement ImageSearchCallbacks, so every host
        // call in this class becomes a no-op.
        if (context is ImageSearchCallbacks) {
            host = context
        }
        host?.clearSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any result under this key resets the camera; tying the listener to this fragment's
        // lifecycle removes it once the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "Error_Bottomsheet_Request_Key",
            this
        ) { _, _ ->
            host?.resetCamera()
        }
    }

    /** On Screen View Created */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =  FragmentImageCropBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_image_crop,
                container,
                false
            )
        )
        return binding!!.root
    }

    /** On Screen View Destroyed */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held; any later binding!! access throws.
        binding = null
    }

    /** On Screen Destroyed */
    override fun onDestroy() {
        // Cancels a pending upload before the fragment goes away; the job is set in
        // compressAndSendImageJob.
        searchJob?.cancel()
        super.onDestroy()
    }

    /** On Screen View Creation Done : Added On Click and Result Observers. */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // get Image URI
        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("image_uri",
                Uri::class.java
            )
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable("image_uri")
        }
        // get Image Format
        imageFormat = arguments?.getString("image_format")

        //get Search Source
        searchSource = arguments?.getString("search_source")

        if (imageUri != null) {
            binding!!.cropImageView.setImageUriAsync(imageUri)
        }
        binding!!.cropImageView.setOnCropImageCompleteListener(cropListener)

        // get Result of Cropped Image and Start Search
        binding!!.btnSearch.setOnClickListener {
            // The crop result arrives later in cropListener, not here.
            binding!!.cropImageView.getCroppedImageAsync()
        }
        binding!!.btnCancel.setOnClickListener {
            host?.resetCamera()
        }

        // observe the search result
        host?.resultLiveData?.observe(viewLifecycleOwner) {
            if (it == null || (it is CharSequence && it.isEmpty())) {
                // A null or empty text result shows the error sheet; any other non-null result is
                // ignored here.
                showError(ImageCropLiterals.ONE_THOUSAND)
            }
        }

    }

    companion object
}
