/*
 * Asks for image-access and camera permissions when the fragment starts and reports the outcome to
 * its parent fragment manager under the key Permission_Request_Key. onStart checks the
 * version-specific pair with hasPermissions. If either is missing, it launches the request and
 * returns, and the launcher callback later posts key_all_permission and pops the back stack. If
 * both are already granted, onStart posts true at once and leaves the back stack untouched.
 */
package com.fsn.imagesearch

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment reaches the started state. The flag is true only when every entry in the
     * result map is granted, and an empty map also gives true.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        )
        { grantResults ->
            val bundle = Bundle().apply {
                putBoolean("key_all_permission", grantResults.all { it.value })
            }
            parentFragmentManager.setFragmentResult("Permission_Request_Key", bundle)
            parentFragmentManager.popBackStack()
        }


    class Utils private constructor()
   

    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    override fun onStart() {
        super.onStart()
        when {
            // API 33 and up ask for READ_MEDIA_IMAGES, API 32 and below for
            // WRITE_EXTERNAL_STORAGE; the two branches together cover every version, and both also
            // include CAMERA.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                if (!hasPermissions(
                        requireActivity(),
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.CAMERA
                        )
                    )
                ) {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.CAMERA
                        )
                    )
                    return
                }
            }

            Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 -> {
                if (!hasPermissions(
                        requireActivity(),
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )
                    )
                ) {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )
                    )
                    return
                }
            }
        }
        val bundle = Bundle().apply {
            putBoolean("key_all_permission", true)
        }
        parentFragmentManager.setFragmentResult("Permission_Request_Key", bundle)
    }

}
