/*
 * Wraps a Material Snackbar and clears its padding and background. It hides the snackbar's own
 * text and action, so an inflated custom layout placed first inside it carries the message. The
 * builder fixes a long duration, and build hands its fields to the private constructor, whose init
 * does all the setup. Dismissals reach the listener field through SnackbarDismissCallback, which
 * reads it at dismiss time, so a listener set by addOnDismissListener after creation still fires.
 */
package `in`.pellalor.pgwrapper.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import `in`.pellalor.pgwrapper.R

class CustomSnackbar private constructor(
        context: Context,
        duration: SnackbarDuration,
        message: String,
        anchorView: View?,
        timeout: Int,
        listener: SnackbarDismissListener?,
        view: View?
) {
    enum class SnackbarDuration {
        INDEFINITE, SHORT, LONG, CUSTOM
    }

    interface SnackbarDismissListener {
        fun onDismissed()
    }

    private var snackbar: Snackbar? = null
    private var snackbarLayout: SnackbarLayout? = null
    private var customView: View? = null
    /**
     * addOnDismissListener replaces this value rather than adding to it, so only the last listener
     * set is called.
     */
    var listener: SnackbarDismissListener? = listener

    fun addOnDismissListener(listener: SnackbarDismissListener) {
        this.listener = listener
    }

    companion object {
        /** A snackbar with the message, as the builder makes it (the layout has one look for errors and notices). */
        fun make(view: View, isError: Boolean, message: String): CustomSnackbar =
            CustomSnackbarBuilder(view.context).setMessageText(message).build(view)
    }

    /**
     * As a data class, its equality uses only context, so builders with the same context compare
     * equal whatever message they hold.
     */
    data class CustomSnackbarBuilder(internal val context: Context) {
        internal val duration = SnackbarDuration.LONG
        internal var message = ""
        internal var listener: SnackbarDismissListener? = null
        internal var anchorView: View? = null
        /**
         * Used only for the CUSTOM duration, where it is passed as the snackbar's length in
         * milliseconds.
         */
        internal val timeoutMillis = 3000

        fun setMessageText(text: String): CustomSnackbarBuilder {
            message = text
            return this
        }

        fun build(view: View?): CustomSnackbar {
            return CustomSnackbar(this.context, this.duration, this.message, anchorView, timeoutMillis, listener, view)
        }

        override fun toString(): String = "Builder(context=$context)"
    }

    init {

        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        if (view == null) {
            throw Exception("view can not be null")
        }
        //-2 Snackbar.LENGTH_INDEFINITE
        //0 Snackbar.LENGTH_LONG
        //-1 Snackbar.LENGTH_SHORT
        snackbar = Snackbar.make(
                view, message, when (duration) {
            SnackbarDuration.SHORT -> -1
            SnackbarDuration.LONG -> 0
            SnackbarDuration.INDEFINITE -> -2
            SnackbarDuration.CUSTOM -> timeout
        })
        snackbarLayout = snackbar!!.view as SnackbarLayout
        snackbarLayout!!.setPadding(0, 0, 0, 0)
        snackbarLayout!!.setBackgroundResource(android.R.color.transparent)
        val textView = snackbarLayout!!
                .findViewById<TextView>(R.id.snackbar_text)
        textView?.visibility = View.INVISIBLE
        val actionView = snackbarLayout!!
                .findViewById<TextView>(R.id.snackbar_action)
        actionView?.visibility = View.INVISIBLE
        customView = inflater?.inflate(R.layout.layout_custom_snackbar, null)
        // Index 0 puts the custom layout ahead of the hidden default children.
        snackbarLayout!!.addView(customView, 0)
        if (anchorView != null) {
            snackbar!!.setAnchorView(anchorView)
        }
        // Registered once here, so each dismissal of this snackbar is routed to the callback.
        snackbar!!.addCallback(SnackbarDismissCallback(this))

        // An empty message leaves the custom layout's own text untouched.
        if (message.length > 0) {
            val txtMessage = customView?.findViewById<TextView>(R.id.txtMessage)
            txtMessage?.text = message
        }
    }

    fun show() {
        // Calling show while the snackbar is visible does nothing.
        if (snackbar?.isShown != true) {
            snackbar?.show()
        }
    }

    fun dismissIfNotCurrent() {
        if (snackbar?.isShown != true) {
            snackbar?.dismiss()
        }
    }
}
