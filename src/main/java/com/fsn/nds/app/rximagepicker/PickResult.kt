package com.fsn.nds.app.rximagepicker

import android.net.Uri

/**
 * Outcome of one pick through [RxImagePicker]: a permission the user refused, or the chosen
 * image (null when nothing was chosen).
 */
sealed class PickResult {
    class PermissionDenied(val permission: String) : PickResult()

    class Picked(val uri: Uri?) : PickResult()
}
