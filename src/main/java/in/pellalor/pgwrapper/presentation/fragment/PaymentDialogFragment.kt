/*
 * Shows a payment confirmation bottom sheet in a legacy or revamped layout, chosen by the
 * isRevamped argument. Each argument and binding is a lazy property that DialogArgumentProvider
 * resolves on first read, then caches. setupDialog picks the layout and fills the title, subtitle
 * and button labels. It wires both buttons to dismiss, and onStart then opens the sheet fully
 * expanded.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.app.Dialog
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.pellalor.pgwrapper.R
import `in`.pellalor.pgwrapper.databinding.DialogBindingBase
import `in`.pellalor.pgwrapper.databinding.PaymentDialogBinding

class PaymentDialogFragment: BottomSheetDialogFragment() {
 /**
  * Only the binding that isRevamped selects is ever inflated, because setupDialog reads just that
  * one.
  */
 private val legacyBinding by lazy {
  DialogArgumentProvider(this, 0)() as PaymentDialogBinding
 }
 private val revampBinding by lazy {
  DialogArgumentProvider(this@PaymentDialogFragment, 1)() as DialogBindingBase
 }
 private val revampFlag by lazy {
  DialogArgumentProvider(this@PaymentDialogFragment, 3)() as Boolean
 }
 private val negativeButtonText by lazy {
  DialogArgumentProvider(this@PaymentDialogFragment, 5)() as String
 }
 private val positiveButtonText by lazy {
  DialogArgumentProvider(this@PaymentDialogFragment, 6)() as String
 }
 /**
  * Public because the revamped binding's provider reads it while inflating; it is empty when the
  * argument is missing.
  */
 val savingAmount by lazy {
  DialogArgumentProvider(this@PaymentDialogFragment, 7)() as String
 }
 private val titleText by lazy {
  DialogArgumentProvider(this@PaymentDialogFragment, 8)() as String
 }
 private val descriptionText by lazy {
  DialogArgumentProvider(this, 2)() as String
 }
 private val cancelableFlag by lazy {
  DialogArgumentProvider(this@PaymentDialogFragment, 4)() as Boolean
 }
 private val viewCache: MutableMap<Int, View?> = mutableMapOf()

 override fun getTheme(): Int = R.style.PaymentCustomBottomSheetDialog

 override fun setupDialog(dialog: Dialog, style: Int) {
  dialog.setContentView(if (isRevamped()) revampBinding.root else legacyBinding.root)
  if (isRevamped()) {
   revampBinding.primaryBtn.let { button ->
    button.text = positiveButtonText
    button.setOnClickListener {
     dismiss()
    }
   }
  } else {
   legacyBinding.primaryBtn.let { button ->
    button.text = positiveButtonText
    button.setOnClickListener {
     dismiss()
    }
   }
  }

  if (isRevamped()) {
   revampBinding.secondaryBtn.let { button ->
    button.text = negativeButtonText
    button.setOnClickListener {
     dismiss()
    }
   }
  } else {
   legacyBinding.secondaryBtn.let { button ->
    button.text = negativeButtonText
    button.setOnClickListener {
     dismiss()
    }
   }
  }

  (if (isRevamped()) {
   revampBinding.dialogSubTitle
  } else {
   legacyBinding.dialogSubTitle
  }).let { textView ->
   val str = if (isRevamped()) {
    if (savingAmount.isEmpty()) {
     getString(R.string.you_re_nearly_done_enter_the_otp_and_place_your_order_now_text)
    } else {
     val message = getString(R.string.you_re_nearly_done_enter_the_otp_and_place_your_order_now_with_saving_text, savingAmount)
     val wordToSpan: Spannable = SpannableString.valueOf(message)
     // Colours the amount on the assumption that the message ends with it plus exactly one more
     // character. For a 60-character message and a 3-character amount, the span runs from 56 to
     // 59.
     wordToSpan.setSpan(
      ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.positive_positive)),
      wordToSpan.length - savingAmount.length - 1,
      wordToSpan.length - 1,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
     )
     wordToSpan
    }
   } else descriptionText
   textView.text = str
  }

  (if (isRevamped()) {
   revampBinding.dialogTitle
  } else {
   legacyBinding.dialogTitle
  }).let { textView ->
   textView.text = titleText
  }

  // Comes from isSheetCancelable, which is true when absent.
  setCancelable(cancelableFlag)
 }

 fun isRevamped(): Boolean = revampFlag

 /**
  * State 3 is the expanded state. Skipping the collapsed state makes a downward drag hide the
  * sheet rather than stop halfway.
  */
 override fun onStart() {
  super.onStart()
  (dialog as BottomSheetDialog).behavior.setState(3)
  (dialog as BottomSheetDialog).behavior.skipCollapsed = true
 }

 override fun onDestroyView() {
  super.onDestroyView()
  viewCache.clear()
 }

 companion object {
  const val NONE: Int = 0
 }

 /**
  * Its defaults for isSheetCancelable and isRevamped match the fallbacks the provider uses for
  * those arguments.
  */
 class DialogParams {
  var title: String? = null
  var description: String? = null
  var positiveButtonText: String? = null
  var negativeButtonText: String? = null
  var isSheetCancelable: Boolean = true
  var savingAmount: String? = null
  var isRevamped: Boolean = false
 }
}
