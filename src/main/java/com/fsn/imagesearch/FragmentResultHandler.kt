/*
 * Routes fragment results back into a CameraFragment, and the constructor's kind picks which
 * result it handles. Kind 0 reacts to the education modal, 1 to the permission sheet's outcome,
 * and any other value to the error sheet's CTA choice. The permission path sets the fragment's
 * camera and gallery flags and starts the camera when allowed. It then queries MediaStore for one
 * JPEG or PNG image to use as a thumbnail, and shows camera permission education while
 * isCameraReady is false.
 */
package com.fsn.imagesearch

import android.Manifest
import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.fsn.imagesearch.util.ImageUtilsLiterals
import kotlinx.coroutines.launch

/**
 * Branches 0 and 1 also check the request key, but the last branch acts on any bundle that carries
 * key_cta_type.
 */
class FragmentResultHandler( private val fragment: CameraFragment,private val kind:Int): FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when(kind) {
            0 -> {
                if ("education_modal_key" == requestKey) {
                    fragment.showPermissionFragment()
                }
            }
            1 -> {
                if ("Permission_Request_Key" == requestKey) {
                    // Only the first matching branch runs, so a true key_all_permission hides the
                    // single-permission keys; a bundle with no true key changes no flag.
                    when {
                        bundle.containsKey("key_all_permission") &&
                            bundle.getBoolean("key_all_permission", false) -> {
                            // The all-permissions case assigns both flags, the camera case below
                            // only isCameraReady, and the gallery case only permissionRequested.
                            fragment.isCameraReady = CameraLiterals.isAutoFocusEnabled
                            fragment.permissionRequested = CameraLiterals.isTorchSupported
                            fragment.startCamera()
                        }

                        bundle.containsKey(Manifest.permission.CAMERA) &&
                            bundle.getBoolean(Manifest.permission.CAMERA, false) -> {
                            fragment.isCameraReady = CameraLiterals.isPreviewMirrored
                            fragment.startCamera()
                        }

                        (bundle.containsKey(Manifest.permission.READ_MEDIA_IMAGES) &&
                            bundle.getBoolean(Manifest.permission.READ_MEDIA_IMAGES, false)) ||
                            (bundle.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                bundle.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) -> {
                            fragment.permissionRequested = CameraLiterals.galleryPermissionGranted
                        }
                    }

                    // Load thumbnail if permission is granted
                    if (fragment.permissionRequested) {
                        // permissionRequested is a field, so it can still be true from an earlier
                        // result even when this bundle granted nothing.
                        val context = fragment.requireContext()
                        val retryCount = fragment.listener?.retryCount ?: CameraLiterals.retryDelaySeconds
                        var imageUri: Uri? = null
                        // Selection args bind in order: the two MIME types, then a size limit of
                        // retryCount times maxImageWidth times maxImageHeight. A null cursor
                        // leaves imageUri null.
                        context.contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            arrayOf(
                                MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.DATE_ADDED,
                                MediaStore.Images.Media.SIZE
                            ),
                            "${MediaStore.Images.Media.MIME_TYPE}${ImageUtilsLiterals.inClauseTemplate}${MediaStore.Images.Media.SIZE}${ImageUtilsLiterals.lessThanOrEqualClause}",
                            arrayOf(
                                ImageUtilsLiterals.jpegMimeType,
                                ImageUtilsLiterals.pngMimeType,
                                (retryCount * ImageUtilsLiterals.maxImageWidth * ImageUtilsLiterals.maxImageHeight).toString()
                            ),
                            "${MediaStore.Images.Media.DATE_ADDED}${ImageUtilsLiterals.descOrder}"
                        )?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                // Only the first row under the DATE_ADDED ordering is used, and
                                // its _ID becomes a content URI.
                                imageUri = ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                                )
                            }
                        }

                        // The dp-to-pixel conversion truncates, so a value of 4 at density 2.75
                        // gives 11 px.
                        imageUri?.let { uri ->
                            val padding = (CameraLiterals.thumbnailPaddingDp * fragment.resources.displayMetrics.density).toInt()
                            // Because it runs in the view lifecycle scope, the load is cancelled
                            // if the fragment's view is destroyed.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                LoadThumbnailCoroutine(fragment, uri, padding).load()
                            }
                        }
                    }

                    // Show permission education if needed
                    if (!fragment.isCameraReady) {
                        fragment.showPermissionEducation(PermissionEducationBottomSheetFragment.PermissionType.CAMERA)
                    }
                }
            }
            else->{
                // This reads the type ErrorSheetAction sets, either reselect or reupload; without
                // it nothing happens.
                val type = bundle.getString("key_cta_type")
                if (type != null) {
                    // The back stack is popped first, then the listener is asked for the dialog;
                    // with no listener only the pop runs.
                    fragment.parentFragmentManager.popBackStack()
                    fragment.listener?.showDialog(type, CameraLiterals.errorCtaTrackingLabel)
                }
            }
        }
    }
}
