/*
 * Builds a bottom sheet's whole layout in code as a vertical column. The column holds an optional
 * notch bar, a header row with the title and an optional close icon, the subclass's content, and
 * an optional full-width button. Each optional part is turned on by a boolean in the fragment's
 * arguments. A subclass supplies only the content view, and both the close icon and the button
 * just dismiss the sheet.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a standard frame, set through its arguments: a notch on top
 * ("notch_icon_visibility_key"), a title ("title_key") with a close icon
 * ("cross_icon_visibility_key"), the subclass's content, and a bottom button that closes the sheet
 * ("button_visibility_key", "button_title_key").
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * This is called once per onCreateView, with the root column as container. The base class adds
     * the returned view itself, so the view must not already have a parent; inflate it with
     * attachToRoot set to false.
     */
    abstract fun createContent(inflater: LayoutInflater, container: ViewGroup): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // If there are no arguments, every flag reads false and the title is null, so only the
        // header and the content appear.
        val args = arguments ?: Bundle()
        val padding = AppUtils.dpToPx(16)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // With a 16dp base, the sides and bottom get 16dp and the top gets 8dp.
            setPadding(padding, padding / 2, padding, padding)
        }
        if (args.getBoolean(KEY_NOTCH_VISIBILITY)) {
            val notch = View(context).apply { setBackgroundResource(R.color.dark_navy_blue_92) }
            // The notch is a 32x4dp bar, centred, with an 8dp gap below it.
            root.addView(notch, LinearLayout.LayoutParams(AppUtils.dpToPx(32), AppUtils.dpToPx(4)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = padding / 2
            })
        }
        val header = FrameLayout(context)
        // The title (start) and the close icon (end) share one FrameLayout, so both sit on a
        // single row.
        header.addView(TextView(context).apply { text = args.getString(KEY_TITLE) },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.START))
        if (args.getBoolean(KEY_CROSS_VISIBILITY)) {
            header.addView(ImageView(context).apply {
                setImageResource(R.drawable.ic_close)
                setOnClickListener { dismiss() }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.END))
        }
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The content is placed after the header, so it always comes between the title row and the
        // button.
        root.addView(createContent(inflater, root), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (args.getBoolean(KEY_BUTTON_VISIBILITY)) {
            root.addView(Button(context).apply {
                text = args.getString(KEY_BUTTON_TITLE)
                // The button has no action of its own; it only closes the sheet.
                setOnClickListener { dismiss() }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return root
    }

    /**
     * These are the argument keys a caller puts in the Bundle before showing the sheet.
     */
    companion object {
        const val KEY_TITLE = "title_key"
        const val KEY_CROSS_VISIBILITY = "cross_icon_visibility_key"
        const val KEY_NOTCH_VISIBILITY = "notch_icon_visibility_key"
        const val KEY_BUTTON_VISIBILITY = "button_visibility_key"
        const val KEY_BUTTON_TITLE = "button_title_key"
    }
}
