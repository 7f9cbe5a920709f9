/*
 * Holds the settings for building a custom snackbar. Defaults are empty text, icon -1, a 14dp
 * corner radius and BOTTOM position.
 */
package com.fsn.nds.app.utils

import android.graphics.Typeface
import android.view.View
import com.fsn.nds.AppUtils

object SnackbarSupport {
     class SnackbarArgs(val view: View) : StyleTypes {
        var text = ""
        var icon = -1
        var    typeface: Typeface? = null

        var cornerRadius= AppUtils.dpToPx(14)

        var position=  StyleTypes.SnackbarPosition.BOTTOM
    }
}
