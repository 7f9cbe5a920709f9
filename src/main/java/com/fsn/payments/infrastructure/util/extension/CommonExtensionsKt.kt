/*
 * Adds independent helpers for payment views and data: a clickable link inside a CheckBox label,
 * adapting a PaymentError to the networking Error type, converting a JSONObject to a HashMap
 * recursively, formatting that returns null on failure, and a Done-key listener for an EditText.
 */
@file:JvmName("CommonExtensionsKt")

package com.fsn.payments.infrastructure.util.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText

import com.fsn.networking.callback.model.Error
import com.evleno.card_payments_proxy.model.PaymentError

import org.json.JSONException
import org.json.JSONObject

fun CheckBox.addClickableLink(
  fullText: String,
  linkText: SpannableString,
  callback: () -> Unit
) {
  linkText.setSpan(object : ClickableSpan() {
    override fun onClick(widget: View) {
      // Cancels the CheckBox's pending click so tapping the link does not also toggle it.
      widget.cancelPendingInputEvents()
      callback()
    }

    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      ds.isUnderlineText = false
    }
  }, 0, linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

  // For example, "Accept Terms" with link "Terms" becomes "Accept ^1", and expandTemplate puts the
  // spanned "Terms" back in.
  text = TextUtils.expandTemplate(fullText.replace(linkText.toString(), "^1"), linkText)
  // Without a LinkMovementMethod the span would get no clicks.
  movementMethod = LinkMovementMethod.getInstance()
}

fun PaymentError.asError(): Error = object : Error {
  // Getters call the PaymentError each time they are read.
  override val code: String? get() = errorCode()
  override val message: String? get() = errorMsg()
  override val title: String? get() = errorTitle()
}

@Throws(JSONException::class)
fun JSONObject.asHashMap(): HashMap<String, Any> {
  val json = this
  val map = HashMap<String, Any>()
  val keysIterator: Iterator<String> = json.keys()
  while (keysIterator.hasNext()) {
    val key = keysIterator.next()
    var value = json[key]
    if (value is JSONObject) {
      // Only nested JSONObjects are converted; JSONArrays stay as they are.
      value = value.asHashMap()
    }
    map[key] = value
  }
  return map
}

fun String.formatString(vararg args: Any): String? {
  return try {
    String.format(this, *args)
  } catch (ex:Exception) {
    // For example, "%d".formatString("a") returns null.
    null
  }
}

fun EditText.onDone(callback: () -> Unit) {
  setOnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      callback.invoke()
      // Returning true consumes Done; other actions fall through to default handling.
      true
    } else {
      false
    }
  }
}
