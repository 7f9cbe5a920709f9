/*
 * Wraps an Android Dialog around an inflated Lottie layout. Init inflates the layout, creates a
 * themed or plain Dialog, sets the layout as its content, and looks up the animation view, content
 * container and root layout. Show opens the dialog and plays the animation only when
 * animationEnabled is set.
 */
package com.fsn.payments.custom_views

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fsn.payments.R

class LottieDialog(context: Context, themeResId: Int?) {

    val dialog: Dialog
    val animationView: LottieAnimationView
    /**
     * False by default, so show leaves the animation idle unless a caller sets this first.
     */
    var animationEnabled = false
    val contentContainer: ConstraintLayout
    val rootLayout: RelativeLayout




    companion object {
        val layoutId: Int = R.layout.layout_lottie_dialog

        private val fullSizeParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0F
        )
    }

    /**
     * The animation starts only after the dialog has been shown.
     */
    fun show() {
        dialog.show()
        if (animationEnabled) {
            animationView.playAnimation()
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    init {
        val layout = LayoutInflater.from(context).inflate(layoutId, null)
        // A null themeResId uses the Dialog constructor without a theme.
        dialog = if (themeResId != null) Dialog(context, themeResId) else Dialog(context)

        dialog.setContentView(layout)
        val title: TextView = layout.findViewById(R.id.lottie_dialog_title)
        val message: TextView = layout.findViewById(R.id.lottie_dialog_message)
        animationView = layout.findViewById(R.id.lottie_dialog_animation)
        contentContainer = layout.findViewById(R.id.lottie_dialog_main_container)
        rootLayout = layout.findViewById(R.id.lottie_dialog_layout)
        val buttons: LinearLayout = layout.findViewById(R.id.lottie_dialog_buttons_layout)
        val animIfoLayout: LinearLayout =
            layout.findViewById(R.id.lottie_dialog_animation_container)
    }
}
