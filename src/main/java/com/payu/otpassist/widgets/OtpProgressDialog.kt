/*
 * Builds a loading dialog on the light AppCompat no-action-bar theme. The constructor inflates the
 * progress layout and makes it the content. When the loader view is an AppCompatImageView, it gets
 * the payu_loader animated vector, with an AnimationCallback attached, and the animation starts.
 * Back cancels the dialog, but a touch outside does not.
 */
package com.payu.otpassist.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.payu.otpassist.R
import com.payu.otpassist.utils.AnimationCallback

internal class OtpProgressDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Light_NoActionBar) {
    init {
        // The context must be an Activity, or this cast throws; the activity is used only to load
        // the animated drawable.
        val mActivity = context as Activity
        val mProgressBar: View? =
            LayoutInflater.from(context).inflate(R.layout.payu_prog_dialog_otpassist, null, false)
        if (mProgressBar != null) {
            setContentView(mProgressBar)
            val messageTextView =
                mProgressBar.findViewById<View>(R.id.tvMessage) // Getting a reference of loadingText
            if (messageTextView is TextView) {
                messageTextView
            }
            val ivProgress =
                mProgressBar.findViewById<View>(R.id.upi_payu_loader) // Getting a reference of loader view
            val mAppCompatImageView: AppCompatImageView? = if (ivProgress is AppCompatImageView) {
                ivProgress as AppCompatImageView?
            } else {
                null
            }
            if (mAppCompatImageView != null) {
                // create can return null; the image is then cleared and the guard below skips the
                // callback and start.
                val androidx_more_vectorDrawable = AnimatedVectorDrawableCompat.create(
                    mActivity, R.drawable.payu_loader
                )
                mAppCompatImageView.setImageDrawable(androidx_more_vectorDrawable)
                if (androidx_more_vectorDrawable != null) {
                    // The callback is registered before start() so it is already attached when the
                    // animation begins.
                    androidx_more_vectorDrawable.registerAnimationCallback(
                        AnimationCallback(
                            androidx_more_vectorDrawable
                        )
                    )
                    androidx_more_vectorDrawable.start()
                }
            }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }
}
