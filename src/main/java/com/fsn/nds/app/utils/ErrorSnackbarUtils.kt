/*
 * Shows an API error as a custom snackbar with an error icon, then records it with EventTracker.
 * showError cancels any lingering toast, returns early on code 401 and picks the text. It then
 * asks createCustomSnackbarInternal for the bar. That helper walks up from the given view to find
 * a host view group, inflates custom_snackbar_layout into a CustomSnackbar and styles it from a
 * SnackbarArgs. Tracking happens only after show() has been called.
 */
package com.fsn.nds.app.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.ApiError
import com.google.android.material.snackbar.BaseTransientBottomBar

object ErrorSnackbarUtils {
    object ErrorSnackbarHelper {
        fun showError(
            rootView: View,
            apiError: ApiError,
        ) {
            // Cancels whatever toast DialogToastUtils last stored, so that toast and this snackbar
            // are not on screen together.
            DialogToastUtils.lastToast?.cancel()
            // A 401 returns before anything is shown or tracked. Otherwise the state's short
            // message is used, falling back to apiError.getMessage().
            val message = if (apiError.code==401 ) return else
                apiError.state?.getShortMessage() ?: apiError.getMessage()

            // The helper's return type is nullable, so show() goes through a safe call; when no
            // host is found the helper throws rather than returning null.
            val snackb =createCustomSnackbarInternal(rootView,message,)
            snackb?.show()

            // The event carries apiError.shortMessage, which need not match the shown text,
            // because the shown text prefers the state's short message.
            EventTracker.trackInlineError(apiError.code,apiError.shortMessage)

        }

        private fun createCustomSnackbarInternal(
            view: View,
            text: String,
        ): BaseTransientBottomBar<*>? {
            var args = SnackbarSupport.SnackbarArgs(view)
            args.icon = R.drawable.ic_error_white
            args.text = text
            args.typeface =TextSpanUtils.getFont(view.context,"TEXT_REGULAR")

            // Walk up the hierarchy to find a CoordinatorLayout or the content FrameLayout to host the snackbar
            var current: View? = args.view
            // The host starts as the given view when that view is itself a ViewGroup. The walk
            // stops at the first CoordinatorLayout or at the android.R.id.content FrameLayout. Any
            // other FrameLayout passed on the way becomes the host until an outer one replaces it.
            // Example: a Button in FrameLayout A in a LinearLayout in the content frame gives the
            // content frame; a Button in A with no content frame or CoordinatorLayout above gives
            // A.
            var parent: ViewGroup? = args.view as? ViewGroup
            do {
                if (current is CoordinatorLayout) {
                    parent = current
                    break
                }
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        parent = current
                        break
                    }
                    parent = current
                }
                if (current != null) {
                    val viewParent: ViewParent? = current.parent
                    current = if (viewParent is View) viewParent else null
                }
            } while (current != null)
            // Reached only when the start view is not a ViewGroup and no FrameLayout or
            // CoordinatorLayout lies above it.
            if (parent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            // attachToRoot is false, so the parent only supplies layout params here; the layout is
            // handed to CustomSnackbar rather than added to the parent directly.
            val content = LayoutInflater.from(parent.context)
                .inflate(R.layout.custom_snackbar_layout, parent, false)
            val customSnackbar = CustomSnackbar(parent, content, NoOpSnackbarCallback())
            val snackbarView = customSnackbar.view
            // Adds 20dp on each side and 60dp at the bottom, and makes the bar's own background
            // transparent so only the inflated layout is drawn.
            snackbarView.setPadding(AppUtils.dpToPx(20), 0, AppUtils.dpToPx(20), AppUtils.dpToPx(60))
            snackbarView.setBackgroundColor(snackbarView.context.resources.getColor(android.R.color.transparent))

            // The icon drawable is resolved with the original view's context, not the host's.
            val context: Context = args.view.context
            val iconView = snackbarView.findViewById<ImageView>(R.id.ivDrawableLeft)
            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
            textView.text = args.text
            iconView.setImageDrawable(AppCompatResources.getDrawable(context, args.icon))
            textView.typeface = args.typeface
            return customSnackbar
        }
    }
}
