/*
 * Runs the deferred step stored in ImagePicker.sourceAction. Mode 0 starts the camera; any other
 * mode builds a chooser that offers the gallery picker alongside camera capture into a fresh
 * pendingImageUri. The Activity passed to invoke is ignored, and the one captured at construction
 * is used instead. The chooser result goes to the chooser launcher's callback, which falls back to
 * pendingImageUri when the result carries no image data.
 */
package com.fsn.nds.app.rximagepicker

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat

class ImageSourceAction(
    val picker: ImagePicker, val activity: Activity,val mode:Int
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        when(mode){
            0->{
                picker.launchCamera(activity)
            }
            else->{
                // On Android 13 and above the photo picker needs no storage permission, so the
                // chooser wraps it with a single camera intent as an extra entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    picker.pendingImageUri = ImagePicker.createImageUri(activity)
                    val galleryIntent = Intent(MediaStore.ACTION_PICK_IMAGES)
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, picker.pendingImageUri)

                    val chooserIntent = Intent.createChooser(galleryIntent, picker.chooserTitle)
                    chooserIntent.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        arrayOf(cameraIntent)
                    )

                    picker.chooserLauncher?.launch(chooserIntent)

                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Below Android 10 without storage permission, the chooser is not shown. The
                    // storage permission callback runs picker.sourceAction, which is this action
                    // when set from CHOOSER, so the chooser is rebuilt after a grant.
                    picker.permissionStorageLauncher?.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    // Used on Android 10 to 12, and below Android 10 once storage permission is
                    // held.
                    val title = picker.chooserTitle
                    picker.pendingImageUri = ImagePicker.createImageUri(activity)
                    val intentList: MutableList<Intent> = java.util.ArrayList()

                    // One capture intent per camera app, offered next to the gallery picker
                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    val resInfo =
                        activity.packageManager.queryIntentActivities(captureIntent, 0)
                    for (res in resInfo) {
                        val packageName = res.activityInfo.packageName
                        // Each copy is made explicit for one resolved camera activity and carries
                        // the output uri, and its package is granted write access. For example,
                        // two installed camera apps yield two extra chooser entries.
                        val intent = Intent(captureIntent)
                        intent.component = ComponentName(
                            res.activityInfo.packageName,
                            res.activityInfo.name
                        )
                        intent.setPackage(packageName)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, picker.pendingImageUri)
                        ImagePicker.grantUriPermissionToActivities(
                            activity,
                            intent,
                            picker.pendingImageUri!!
                        )
                        intentList.add(intent)
                    }

                    val galleryIntent: Intent = ImagePicker.createPickImageIntent()

                    // A null chooserTitle falls back to "Select Picture".
                    val chooserIntent =
                        Intent.createChooser(
                            galleryIntent,
                            if (title != null) title else "Select Picture"
                        )
                    chooserIntent.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        intentList.toTypedArray()
                    )

                    // Grants access again to every activity that resolves the generic capture
                    // intent, which covers the same packages queried above.
                    ImagePicker.grantUriPermissionToActivities(
                        activity,
                        captureIntent,
                        picker.pendingImageUri!!
                    )
                    picker.chooserLauncher?.launch(chooserIntent)
                }
            }
        }
    }

}
