/*
 * Builds the Compose content for a permission explanation shown by a
 * PermissionEducationBottomSheetFragment. Kind 0 draws a PermissionSettingView whose title, body
 * and icon follow the fragment's permissionType. Any other kind wraps a kind-0 instance in a
 * RoundedCornerBottomSheet. Each path reads the fragment's styleProvider and permissionType during
 * composition, and the cancel, sheet-dismiss and settings actions all end by dismissing the
 * fragment.
 */
package com.fsn.imagesearch

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fsn.imagesearch.views.PermissionSettingView
import com.fsn.imagesearch.views.RoundedCornerBottomSheet

internal final class PermissionContentLambda(private val kind: Int, private val fragment: PermissionEducationBottomSheetFragment) {

    @Composable
    operator fun invoke() {
        when(kind) {
            0 -> {
                // Nothing is shown until the style provider has been set
                val styleProvider = try {
                    fragment.styleProvider
                } catch (e: UninitializedPropertyAccessException) {
                    return
                }
                // Only CAMERA picks the camera strings and drawable; every other permission type
                // falls back to the gallery ones.
                val isCamera = fragment.permissionType == PermissionEducationBottomSheetFragment.PermissionType.CAMERA
                val title = if (isCamera) {
                    stringResource(R.string.camera_access_title)
                } else {
                    stringResource(id = R.string.gallery_access_title)
                }
                val body = if (isCamera) {
                    stringResource(R.string.camera_access_message)
                } else {
                    stringResource(R.string.gallery_access_message)
                }
                val icon = if (isCamera) R.drawable.camera_permission else R.drawable.gallery_permission
                PermissionSettingView(
                    title = title, body = body, styleProvider = styleProvider, drawable = icon,
                    onCancel = {
                        fragment.dismiss()
                    },
                    onClick = {
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).apply {
                            // The package scheme with this app's package name points the details
                            // settings screen at this app; requireContext throws if the fragment
                            // is no longer attached when the button is tapped.
                            data = Uri.fromParts(
                                "package",
                                fragment.requireContext().packageName,
                                null
                            )
                        }
                        fragment.startActivity(intent)
                        fragment.dismiss()
                    }
                )
            }
            else -> RoundedCornerBottomSheet(
                            onDismiss = { fragment.dismiss() },
                            content = { PermissionContentLambda(0,fragment).invoke() }
            )
        }
    }
}
