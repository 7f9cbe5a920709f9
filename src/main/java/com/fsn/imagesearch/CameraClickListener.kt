/*
 * Handles taps on the camera screen's controls, choosing the behaviour from the integer action
 * given at construction and reading and writing state held on the CameraFragment. Capture writes a
 * JPEG to a temp file and hands the result to ImageSaveCallback. Switching camera flips the
 * fragment's selector and restarts the camera. Flash toggles between off and on. Gallery opens a
 * document picker through the fragment's launcher. When a permission is missing, the tap shows the
 * fragment's education sheet instead of requesting the permission directly.
 */
package com.fsn.imagesearch

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.fsn.imagesearch.util.ImageUtils
import com.fsn.imagesearch.util.MainExecutor

// action: 0 takes a picture, 1 switches camera, 2 toggles flash, 3 opens the gallery, any other closes the screen
internal class CameraClickListener(
    private val fragment: CameraFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val camera = ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.CAMERA
                )
                if (camera == PackageManager.PERMISSION_GRANTED) {
                    // The capture use case is null until the camera has been bound, so this throws
                    // IllegalStateException with the init message.
                    val imageCapture = fragment.imageCapture
                        ?: error(CameraLiterals.cameraInitErrorMessage)

                    val outputOptions = ImageCapture.OutputFileOptions.Builder(
                        ImageUtils.getTempImageFile(fragment.requireContext(), CameraLiterals.jpgSuffix)
                    ).build()

                    // Context.mainExecutor exists only from API 28 (P), so older devices fall back
                    // to MainExecutor.
                    val executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        fragment.requireContext().mainExecutor
                    } else {
                        MainExecutor()
                    }
                    imageCapture.takePicture(outputOptions, executor, ImageSaveCallback(fragment))
                } else {
                    fragment.showPermissionEducation(PermissionEducationBottomSheetFragment.PermissionType.CAMERA)
                }
            }

            1 -> {
                // Only the default front selector switches to back; any other selector, including
                // a custom one, becomes front. startCamera must follow so the new selector is
                // applied.
                fragment.cameraSelector =
                    if (fragment.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                        CameraSelector.DEFAULT_BACK_CAMERA
                    } else {
                        CameraSelector.DEFAULT_FRONT_CAMERA
                    }
                fragment.startCamera()
            }

            2 -> {
                // Any mode other than OFF, such as AUTO, becomes OFF, and only OFF becomes ON, so
                // AUTO is never re-entered from here.
                val flashMode = if (fragment.flashMode != ImageCapture.FLASH_MODE_OFF) {
                    ImageCapture.FLASH_MODE_OFF
                } else {
                    ImageCapture.FLASH_MODE_ON
                }
                fragment.flashMode = flashMode
                // The value is kept on the fragment even when no capture use case exists yet, so a
                // later bind can pick it up.
                fragment.imageCapture?.flashMode = fragment.flashMode
            }

            3 -> {
                // From Android 13 (TIRAMISU), image access uses READ_MEDIA_IMAGES in place of
                // READ_EXTERNAL_STORAGE.
                val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
                if (hasPermission) {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        type = CameraLiterals.anyImageMimeType
                        val mimeTypes = arrayOf(
                            CameraLiterals.jpegMimeType,
                            CameraLiterals.pngMimeType
                        )
                        // The broad type set above is narrowed by this list, so the picker offers
                        // only JPEG and PNG.
                        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                        addCategory(Intent.CATEGORY_OPENABLE)
                    }
                    // If the launcher is null, the tap does nothing.
                    fragment.activityResultLauncher?.launch(intent)
                } else {
                    fragment.showPermissionEducation(PermissionEducationBottomSheetFragment.PermissionType.GALLERY)
                }
            }

            else -> {
                // This branch covers every action outside 0 to 3.
                fragment.requireActivity().finish()
            }
        }
    }

}
