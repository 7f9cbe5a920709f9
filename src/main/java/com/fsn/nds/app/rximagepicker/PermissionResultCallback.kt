/*
 * Resumes the stored picker.sourceAction once a permission is granted. On denial it emits the
 * denied permission's name on permissionFlow: CAMERA for mode 0, and READ_EXTERNAL_STORAGE for any
 * other mode.
 */
package com.fsn.nds.app.rximagepicker

import android.Manifest
import androidx.fragment.app.FragmentActivity

class PermissionResultCallback(val picker: ImagePicker,val activity: FragmentActivity,val mode:Int) :(Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        when(mode){
            0->{
                if (isGranted) {
                    picker.sourceAction(activity)
                } else {
                    picker.permissionFlow.tryEmit(Manifest.permission.CAMERA)
                }
            }
            else->{
                if (isGranted) {
                    picker.sourceAction(activity)
                } else {
                    picker.permissionFlow.tryEmit(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        }

    }

}
