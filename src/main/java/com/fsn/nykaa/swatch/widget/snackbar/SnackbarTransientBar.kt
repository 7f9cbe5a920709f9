/*
 * Puts a custom content view into Material's BaseTransientBottomBar, handing context, parent,
 * content and callback unchanged to the superclass. The self type makes inherited chained setters
 * return SnackbarTransientBar.
 */
package com.fsn.nykaa.swatch.widget.snackbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

class SnackbarTransientBar protected constructor(
    context: Context,
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentViewCallback
) : BaseTransientBottomBar<SnackbarTransientBar>(context, parent, content, contentViewCallback) {
    companion object
}
