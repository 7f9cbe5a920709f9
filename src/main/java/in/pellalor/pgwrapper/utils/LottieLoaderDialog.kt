/*
 * Builds a full-screen translucent dialog from the loader layout. It exposes the dialog, its
 * animation view and two layout containers, so callers can show, hide and animate it. Every view
 * is looked up once in the constructor, so later changes act on these same instances.
 */
package `in`.pellalor.pgwrapper.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import `in`.pellalor.pgwrapper.R

class LottieLoaderDialog(context: Context?) {
    @JvmField val dialog: Dialog
    val animationView: LottieAnimationView
    val mainContainer: ConstraintLayout
    val layoutRoot: RelativeLayout
    var dismissible: Boolean = false

    /**
     * A non-null context is required, since both the inflater and the dialog use it.
     */
    init {
        val root = LayoutInflater.from(context).inflate(LAYOUT, null)
        dialog = Dialog(context!!, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(root)

        val titleTv = root.findViewById<TextView>(R.id.lottie_dialog_title)
        val messageTv = root.findViewById<TextView>(R.id.lottie_dialog_message)
        animationView = root.findViewById(R.id.lottie_dialog_animation)
        mainContainer = root.findViewById(R.id.lottie_dialog_main_container)
        layoutRoot = root.findViewById(R.id.lottie_dialog_layout)
        val buttonsLayout = root.findViewById<LinearLayout>(R.id.lottie_dialog_buttons_layout)
        val animationContainer = root.findViewById<LinearLayout>(R.id.lottie_dialog_animation_container)
    }

    companion object {
        val LAYOUT: Int = R.layout.layout_lottie_loader_dialog
        private val fullWeightParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f
        )
    }
}
