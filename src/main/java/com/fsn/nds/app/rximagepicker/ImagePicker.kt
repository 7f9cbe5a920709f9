/*
 * Lets a screen obtain one image uri from the camera, the gallery, the document picker or a
 * camera-plus-gallery chooser, asking for camera or storage permission first where needed.
 * registerLaunchers must run before pickFromSource, because every launch goes through a nullable
 * launcher and is silently skipped while that launcher is null. Each launcher's callback is a
 * small object holding this picker and a mode number. Activity results arrive on imageUriFlow and
 * denied permissions on permissionFlow. sourceAction holds the step to resume after a permission
 * grant, and pendingImageUri holds the camera output file that the launch code and the result
 * callback share.
 */
package com.fsn.nds.app.rximagepicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow

class ImagePicker {
    var cameraLauncher: ActivityResultLauncher<Intent>? = null
    var galleryLauncher: ActivityResultLauncher<Intent>? = null
    var documentsLauncher: ActivityResultLauncher<Intent>? = null
    var chooserLauncher: ActivityResultLauncher<Intent>? = null
    var permissionCameraLauncher: ActivityResultLauncher<String>? = null
    var permissionStorageLauncher: ActivityResultLauncher<String>? = null

    var chooserTitle: String? = null
    /**
     * This is the output uri handed to the camera. On a camera result, or a chooser result with
     * RESULT_OK and no returned data, this uri is emitted. pickFromSource resets it to null.
     */
    var pendingImageUri: Uri? = null
    /**
     * With no replay, a value emitted while nothing is collecting is dropped. The one-slot extra
     * buffer lets tryEmit from the result callbacks succeed without suspending while a collector
     * is one value behind.
     */
    val imageUriFlow = MutableSharedFlow<Uri?>(extraBufferCapacity = 1)
    val permissionFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * pickFromSource replaces this for CAMERA, GALLERY and CHOOSER. PermissionResultCallback
     * invokes it again once the requested permission is granted.
     */
    var sourceAction: (Activity) -> Unit = {}

    companion object {
        /**
         * Creates an empty .jpg temp file in the cache directory, named IMG_ plus a
         * yyyyMMdd_HHmmss timestamp, an underscore and a random number, and returns its content
         * uri. The authority packageName.path_provider must match a FileProvider the app declares.
         * Any exception yields null.
         */
        fun createImageUri(context: Context): Uri? {
            return try {
                val timeStamp =
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val imageFileName = "IMG_${timeStamp}_"
                val storageDir: File = context.cacheDir
                val image =
                    File.createTempFile(imageFileName, ".jpg", storageDir)
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.path_provider",
                    image
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun createPickImageIntent(): Intent {
            // Android 13 and above use the system photo picker. Older versions pick from external
            // image storage with multiple selection turned off.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent(MediaStore.ACTION_PICK_IMAGES)
            } else {
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ).apply {
                    putExtra("android.intent.extra.ALLOW_MULTIPLE", false)
                }
            }
        }

        /**
         * Grants read and write access on the uri to every package with an activity that resolves
         * the intent, so an external camera app can write into the app's FileProvider file. If no
         * activity matches, no grant is made.
         */
        fun grantUriPermissionToActivities(context: Context, intent: Intent, uri: Uri) {
            val resInfoList =
                context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        }
    }

    /**
     * Registers six launchers against the activity's registry, and the mode numbers route each
     * callback. For image results, 0 is camera, 1 gallery, 2 documents and 3 chooser. For
     * permission results, 0 is camera and 1 is storage.
     */
    fun registerLaunchers(lifecycleOwner: LifecycleOwner, activity: FragmentActivity) {
        cameraLauncher = ResultLaunchers.registerActivityResult(
            lifecycleOwner,
            activity.activityResultRegistry,
            ImageResultCallback(this, 0)
        )

        galleryLauncher = ResultLaunchers.registerActivityResult(
            lifecycleOwner,
            activity.activityResultRegistry,
            ImageResultCallback(this, 1)
        )

        documentsLauncher = ResultLaunchers.registerActivityResult(
            lifecycleOwner,
            activity.activityResultRegistry,
            ImageResultCallback(this, 2)
        )

        chooserLauncher = ResultLaunchers.registerActivityResult(
            lifecycleOwner,
            activity.activityResultRegistry,
            ImageResultCallback(this, 3)
        )

        permissionCameraLauncher = ResultLaunchers.registerPermissionRequest(
            lifecycleOwner,
            activity.activityResultRegistry,
            PermissionResultCallback(this,activity, 0)
        )

        permissionStorageLauncher = ResultLaunchers.registerPermissionRequest(
            lifecycleOwner,
            activity.activityResultRegistry,
            PermissionResultCallback(this,activity, 1)
        )
    }


    fun launchCamera(activity: Activity) {
        // If createImageUri fails, pendingImageUri is null: the camera gets no output extra, no
        // grant is made, and a successful capture then emits null through the mode 0 callback.
        pendingImageUri = createImageUri(activity)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri)
        pendingImageUri?.let { uri ->
            grantUriPermissionToActivities(activity, cameraIntent, uri)
        }
        cameraLauncher?.launch(cameraIntent)
    }

    fun pickFromSource(source: ImageSource,title:String?,activity:FragmentActivity) {
        // Each pick starts with no camera uri. Only launchCamera and the chooser action assign a
        // new one.
        pendingImageUri = null
        chooserTitle = title
        when (source) {
            ImageSource.CAMERA -> {
                // sourceAction is stored before the permission check so the camera permission
                // callback can resume the same camera launch after a grant.
                sourceAction = ImageSourceAction(this,activity,0)
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    launchCamera(activity)
                } else {
                    permissionCameraLauncher?.launch(Manifest.permission.CAMERA)
                }

                return
            }

            ImageSource.GALLERY -> {
                // Stored so that the storage permission callback can run this gallery launch once
                // the permission is granted.
                sourceAction = { galleryLauncher?.launch(createPickImageIntent()) }
                // Storage permission is only needed below Android 10
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    sourceAction(activity)
                } else {
                    permissionStorageLauncher?.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                return
            }

            ImageSource.DOCUMENTS -> {
                val launcher = documentsLauncher
                if (launcher != null) {
                    val documentsIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    documentsIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    documentsIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                    documentsIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                    documentsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    documentsIntent.type = "image/*"
                    launcher.launch(documentsIntent)
                }
                return
            }

            ImageSource.CHOOSER -> {
                // The chooser also offers capture, so camera permission comes first. A grant
                // resumes ImageSourceAction mode 1, which may still ask for storage permission
                // below Android 10.
                sourceAction = ImageSourceAction(this,activity,1)
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    sourceAction(activity)
                } else {
                    permissionCameraLauncher?.launch(Manifest.permission.CAMERA)
                }
                return
            }
        }
    }
}
