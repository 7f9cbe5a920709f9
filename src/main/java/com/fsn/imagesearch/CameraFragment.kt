/*
 * Runs the image search camera screen: a CameraX preview plus gallery results that pass a size
 * check before reaching a crop screen or a save coroutine. onAttach registers the result launcher
 * and requires the host to implement ImageSearchCallbacks. onCreateView and onDestroyView own the
 * view binding, which every binding!! access needs to be alive. onViewCreated wires fragment
 * results and clicks to helper classes that call back into this fragment's public members, and
 * then shows either the education modal or the permission fragment. startCamera builds and binds
 * the preview and capture use cases from the current selector and flash mode.
 */
package com.fsn.imagesearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fsn.imagesearch.databinding.FragmentCameraBinding
import com.fsn.imagesearch.util.ImageUtilsLiterals
import com.fsn.imagesearch.views.ImageSearchEducationModalFragment
import com.fsn.nds.R
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

class CameraFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! uses, including the
     * flashMode observer, throw if reached outside that window.
     */
    var binding: FragmentCameraBinding? = null
    /**
     * Set in onAttach when the host implements ImageSearchCallbacks; otherwise it stays null and
     * the activity is finished.
     */
    var listener: ImageSearchCallbacks? = null

    /**
     * Copied from the arguments in onViewCreated; decides whether the education modal or the
     * permission fragment comes first.
     */
    var showEducationModal = false
    /**
     * Camera that startCamera binds; a change takes effect only on the next startCamera call.
     */
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Rebuilt on every startCamera call and assigned before binding, so it holds the newest
     * instance even if binding throws.
     */
    var imageCapture: ImageCapture? = null
    var preview: Preview? = null
    var isCameraReady = false
    var permissionRequested = false
    /**
     * Registered in onAttach, before the fragment is created, as the Activity Result API requires.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    // Updates the flash icon whenever the flash mode changes
    var flashMode: Int by Delegates.observable(ImageCapture.FLASH_MODE_OFF) { _, _, newValue ->
        binding!!.ivFlash.setImageResource(
            if (newValue == ImageCapture.FLASH_MODE_ON) com.fsn.nds.R.drawable.ic_flash_on
            else com.fsn.nds.R.drawable.ic_flash_off
        )
    }

    /**
     * With a listener, runs its openGallery and then adds PermissionFragment over
     * fragment_container with no back stack entry; without one, the run block yields null, the -1
     * sentinel is taken and nothing is shown.
     */
    fun showPermissionFragment() {
        val containerId = listener?.run {
            openGallery()
            R.id.fragment_container
        } ?: -1
        if (containerId != -1) {
            parentFragmentManager.beginTransaction()
                .add(containerId, PermissionFragment(), "PermissionFragment")
                .commit()
        }
    }

    fun showResultFragment(uri: Uri?, imageFormat: String, searchSource: String) {
// Proceed only if URI is valid
        if (uri == null) return
        // Same listener step as showPermissionFragment: openGallery runs first, and a null
        // listener skips the navigation.
        val containerId = listener?.run {
            openGallery()
            R.id.fragment_container
        } ?: -1
        if (containerId != -1) {
            val transaction = parentFragmentManager.beginTransaction()
            val fragment = ImageCropFragment()
            // The crop screen receives the image under the image_uri, image_format and
            // search_source keys.
            fragment.arguments = Bundle().apply {
                putParcelable("image_uri", uri)
                putString("image_format", imageFormat)
                putString("search_source", searchSource)
            }
            // replace plus addToBackStack lets Back pop the crop screen and restore this one.
            transaction
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    fun showPermissionEducation(type: PermissionEducationBottomSheetFragment.PermissionType) {
        val sheet = PermissionEducationBottomSheetFragment()
        sheet.arguments = Bundle().apply {
            // The enum type travels as a Serializable argument.
            putSerializable("permission_type", type)
        }
        sheet.show(parentFragmentManager, "PermissionEducationBottomSheetFragment")
    }

    /**
     * Measures the image by reading the whole stream and counting bytes; if the resolver returns
     * no stream, the size counts as 0. An image under the threshold goes either to the save
     * coroutine or straight to the crop screen, depending on listener?.isCameraReady, and a larger
     * one shows the size error sheet.
     */
    fun shouldOpenCropFragment(uri: Uri, imageFormat: String, searchSource: String) {
        val context = requireContext()
        // Threshold in MB: listener.retryCount when a listener exists, else the default literal.
        val compressionThreshold =
            listener?.retryCount ?: CameraLiterals.defaultCompressionThreshold
        // Compare the image size in MB against the compression threshold
        val stream = context.contentResolver.openInputStream(uri)
        val fileSizeInBytes: Long = stream?.let { s ->
            val buffer = ByteArray(8192)
            var total = 0L
            // read returns -1 at end of stream, which ends the loop.
            var read = s.read(buffer)
            while (read >= 0) {
                total += read
                read = s.read(buffer)
            }
            total
        } ?: 0L
        stream?.close()
        val fileSizeInMB =
            fileSizeInBytes / (ImageUtilsLiterals.bytesPerKilobyte * ImageUtilsLiterals.kilobytesPerMegabyte)
        val isWithinLimit = fileSizeInMB < compressionThreshold
        // Receives the raw byte count, not the MB value.
        listener?.setTimeoutMillis(fileSizeInBytes)
        if (isWithinLimit) {
            if (listener?.isCameraReady == CameraLiterals.expectedCompressionFlag) {
                // Example: format "jpeg" (from image/jpeg) picks JPEG; "png" picks PNG unless it
                // contains the alternate JPEG literal.
                val compressFormat =
                    if (imageFormat.contains("jpeg") || imageFormat.contains(CameraLiterals.alternateJpegFormat)) {
                        Bitmap.CompressFormat.JPEG
                    } else {
                        Bitmap.CompressFormat.PNG
                    }
                // Launched in the view lifecycle scope, so the save is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    SaveImageCoroutine(this, this@CameraFragment, uri, compressFormat, imageFormat, searchSource).run()
                }
            } else {
                showResultFragment(uri, imageFormat, searchSource)
            }
        } else {
            val title = getString(com.fsn.nds.R.string.size_error_title)
            // Formatted with listener?.retryCount, the same value used as the threshold when a
            // listener exists.
            val message = getString(
                com.fsn.nds.R.string.size_error_message,
                listener?.retryCount
            )
            SearchErrorBottomSheetFragment.newInstance(title, message, CameraLiterals.errorSheetArgument)
                .show(parentFragmentManager, "SearchErrorBottomSheetFragment")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
// Register activity result launcher
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            requireActivity().activityResultRegistry
        ) { result ->
            // A picked image goes through the same size check as a captured one.
            val uri = result.data?.data
            // Only RESULT_OK with a data URI continues; cancellations and empty results are
            // ignored.
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                // The MIME type is cut to its subtype, so image/png becomes png; with no slash the
                // empty-string literal is used, and a null type falls back to defaultCaption.
                val format = requireContext().contentResolver.getType(uri)
                    ?.substringAfterLast("/", ImageUtilsLiterals.emptyString) ?: CameraLiterals.defaultCaption
                shouldOpenCropFragment(uri, format, CameraLiterals.galleryAction)
            }
        }

        // Runs after registration, so the launcher exists even when the host is rejected and
        // finished.
        if (context is ImageSearchCallbacks) {
            listener = context
        } else {
            requireActivity().finish()
        }
    }

    fun startCamera() {
        val viewFinder = binding!!.previewView
        // The provider future completes later on the main thread, so preview and imageCapture are
        // not yet set when this method returns.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()
                val cameraPreview = Preview.Builder().build()
                cameraPreview.setSurfaceProvider(viewFinder.surfaceProvider)
                preview = cameraPreview
                // Built with the flashMode value current at this call.
                imageCapture = ImageCapture.Builder().setFlashMode(flashMode).build()
                try {
                    // Rebinding after a camera switch needs the old use cases released first.
                    cameraProvider.unbindAll()
                    // Binding to viewLifecycleOwner stops the camera when the view is destroyed.
                    cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, cameraPreview, imageCapture)
                } catch (e: Exception) {
                    // Failures are only printed, and the screen is left without a bound camera.
                    e.printStackTrace()
                }
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored so other members can reach the views; cleared again in onDestroyView.
        binding = FragmentCameraBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, because the fragment can outlive its view on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each request key gets its own FragmentResultHandler with a distinct index.
        parentFragmentManager.setFragmentResultListener(
            "education_modal_key",
            viewLifecycleOwner,
            FragmentResultHandler(this, 0)
        )
// Handle result from Permission Fragment
        parentFragmentManager.setFragmentResultListener(
            "Permission_Request_Key",
            viewLifecycleOwner,
            FragmentResultHandler(this, 1)
        )

        // Scoped to the fragment rather than its view, so this listener survives view recreation
        // until the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "Error_Bottomsheet_Request_Key",
            this,
            FragmentResultHandler(this, 2)
        )
        arguments?.run {
            showEducationModal = getBoolean("key_show_education_modal", false)
        }
        if (showEducationModal) {
            // Removing the flag makes a later view creation of the same instance go to the
            // permission fragment instead of repeating the modal.
            arguments?.remove("key_show_education_modal") // Clear flag
            val modal = ImageSearchEducationModalFragment()
            modal.show(parentFragmentManager, "ImageSearchEducationModalFragment")
        } else {
            showPermissionFragment()
        }
// Click listeners
        binding!!.apply {

            // Each button gets a CameraClickListener with its own index, from 0 to 4.
            flShutter.setOnClickListener(CameraClickListener(this@CameraFragment, 0))

            btnSwitchCamera.setOnClickListener(CameraClickListener(this@CameraFragment, 1))

            ivFlash.setOnClickListener(CameraClickListener(this@CameraFragment, 2))

            ivThumbnail.setOnClickListener(CameraClickListener(this@CameraFragment, 3))

            ivBack.setOnClickListener(CameraClickListener(this@CameraFragment, 4))
        }
        val context = requireContext()
        try {
            // Clean up cached image search files
            context.cacheDir.listFiles()?.forEach { file ->
                if (file.name.startsWith("nyk_img_srch_") && file.isFile) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object
}
