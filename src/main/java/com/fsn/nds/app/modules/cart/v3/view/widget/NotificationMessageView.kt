/*
 * Shows a cart notification banner whose colours and icon follow the message type. The style
 * attribute is read only by the two-argument constructor and picks the layout that inflateLayout
 * adds, so it must be set before inflation. bindMessage then styles the root, fills the message
 * and optional detail text, and wires the detail click back to the caller. Child views come
 * through findCachedViewById, which searches each found id only once.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessage
import com.fsn.nds.app.modules.cart.v3.view.utils.BackgroundStyler
import com.google.android.material.textview.MaterialTextView

class NotificationMessageView : LinearLayout {
  var mRootView: View? = null
  /**
   * Filled lazily; only found views are stored, so a missing id is searched again on each call.
   */
  private val viewCache = mutableMapOf<Int, View>()

  /**
   * 1 selects the v2 layout, changes the info border and skips the message rewrite; any other
   * value uses the default layout.
   */
  private var style: Int = 0

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    try {
      val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.NotificationMessageView)
      style = typedArray.getInt(0, 0)
      typedArray.recycle()
    } catch (ignore: Exception) {
    }

    inflateLayout()
  }

  /**
   * This constructor never reads the style attribute, so style stays 0 and the default layout is
   * used.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    inflateLayout()
  }

  private fun inflateLayout() {
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val layoutId = if (style == 1) {
      R.layout.cart_v3_notification_message_view_v2
    } else {
      R.layout.cart_v3_notification_message_view
    }
    // With attachToRoot true, inflate returns this layout itself, so mRootView is this view, not
    // the inflated child.
    mRootView = layoutInflater.inflate(layoutId, this, true)
  }

  fun bindMessage(notificationMessage: NotificationMessage, messageCountLabel: List<Any>?, onMessageClick: Function2<List<Any>?, NotificationMessage, Unit>? ) {
    val notificationItemType = notificationMessage.type
    // 0: error, 1: success, 2: info, 3: warning
    when (notificationItemType) {
      0 -> {
        BackgroundStyler.applyRoundedBorder(mRootView, 2, R.color.deep_red_8, 1, R.color.deep_red_16, context)
        val imageView = findCachedViewById<AppCompatImageView>(ResourceIds.ViewIds.image_view)
        imageView?.background = ContextCompat.getDrawable(context, R.drawable.ic_error_message)
      }
      1 -> {
        BackgroundStyler.applyRoundedBorder(mRootView, 2, R.color.kelly_green_8, 1, R.color.kelly_green_16, context)
        val imageView = findCachedViewById<AppCompatImageView>(ResourceIds.ViewIds.image_view)
        imageView?.background = ContextCompat.getDrawable(context, R.drawable.ic_success_message)
      }
      2 -> {
        if (style == 1) {
          // Style 1 passes 0 instead of 1 as the fourth argument for the info banner.
          BackgroundStyler.applyRoundedBorder(mRootView, 2, R.color.bright_blue_8, 0, R.color.bright_blue_16, context)
        } else
          BackgroundStyler.applyRoundedBorder(mRootView, 2, R.color.bright_blue_8, 1, R.color.bright_blue_16, context)
        val imageView = findCachedViewById<AppCompatImageView>(ResourceIds.ViewIds.image_view)
        imageView?.background = ContextCompat.getDrawable(context, R.drawable.ic_info_message)
      }
      3 -> {
        BackgroundStyler.applyRoundedBorder(mRootView, 2, R.color.pumpkin_8, 1, R.color.pumpkin_16, context)
        val imageView = findCachedViewById<AppCompatImageView>(ResourceIds.ViewIds.image_view)
        imageView?.background = ContextCompat.getDrawable(context, R.drawable.ic_warning_message)
      }
    }
    val txtMessage = findCachedViewById<MaterialTextView>(ResourceIds.ViewIds.text_view)
    if (txtMessage != null) {
      // The message is parsed as HTML; a null message shows empty text.
      txtMessage.text = notificationMessage.message?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) } ?: SpannableString("")
    }

    // This only ever shows the detail row; an empty detail leaves it as it was, including visible
    // from an earlier bind.
    if (notificationMessage.detail?.isNotEmpty() == true) {
      findCachedViewById<MaterialTextView>(ResourceIds.ViewIds.txt_bottom)!!.visibility = View.VISIBLE
      findCachedViewById<MaterialTextView>(ResourceIds.ViewIds.txt_bottom)!!.text = notificationMessage.detail
    }

    // post runs after layout, when lineCount is known, and then replaces the message with that
    // count and a fixed label, e.g. 3 lines give "3  ‘See all (2) offers’".
    if(style != 1) (findCachedViewById<MaterialTextView>(ResourceIds.ViewIds.text_view))!!.post(Runnable {
      var messageCount = (findCachedViewById<MaterialTextView>(ResourceIds.ViewIds.text_view))!!.lineCount.toString() + " "
      if (messageCount == "1")
        messageCount = "2 "
      (findCachedViewById<MaterialTextView>(ResourceIds.ViewIds.text_view))!!.text = messageCount + " ‘See all (2) offers’"
    })

    // Each bind replaces the earlier listener; a click passes the label list and message from this
    // bind.
    findCachedViewById<MaterialTextView>(ResourceIds.ViewIds.txt_bottom)?.setOnClickListener {
      onMessageClick?.invoke(messageCountLabel, notificationMessage)
    }
  }

  /**
   * Returns null when the id is absent or the view is not a T, since the cast uses as?.
   */
  fun <T : View> findCachedViewById(viewId: Int): T? {
    var cachedView = viewCache[viewId]
    if (cachedView == null) {
      cachedView = findViewById(viewId)
      if (cachedView != null) {
        viewCache[viewId] = cachedView
      }
    }
    return cachedView as? T
  }
}
