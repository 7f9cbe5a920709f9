/*
 * Maps a numeric slot to one value the payment sheet needs. Slots 0 and 1 inflate the legacy or
 * revamped binding, and slots 3 and 4 read boolean arguments. Every other slot reads a text
 * argument, with a default when there are no arguments or the key is missing.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import `in`.pellalor.pgwrapper.R
import `in`.pellalor.pgwrapper.databinding.DialogBindingBase
import `in`.pellalor.pgwrapper.databinding.PaymentDialogBinding

class DialogArgumentProvider(val owner: PaymentDialogFragment, val index: Int) : () -> Any {
 override fun invoke(): Any = when (index) {
  // Inflated without a parent; the fragment later hands the root to the dialog as content.
  0 -> { PaymentDialogBinding.inflate(owner.layoutInflater, null, false) }
  1 -> {
   DialogBindingBase.inflate(owner.layoutInflater, null, false).apply {
    // Reads owner.savingAmount, so inflating the revamped binding also resolves the saving amount.
    // A saving amount puts the buttons in the compact layout.
    setEnabled(owner.savingAmount.isNotEmpty())
   }
  }
  in 3..4 -> {
   readFlag()
  }
  else -> {
   readText()
  }
 }

 fun readFlag(): Boolean = owner.run {
  val args = arguments
  when (index) {
   // Only slot 3 gets here; slot 4 takes the else branch and defaults to true.
   3 -> { args?.getBoolean("isRevamped") ?: false }
   else -> { args?.getBoolean("isSheetCancelable") ?: true }
  }
 }

 fun readText(): String = owner.run {
  val args = arguments
  when (index) {
   2 -> { args?.getString("description") ?: "" }
   5 -> { args?.getString("negativeButtonText") ?: getString(R.string.payment_cancel) }
   6 -> { args?.getString("positiveButtonText") ?: getString(R.string.continue_payment_text) }
   7 -> { args?.getString("savingAmount") ?: "" }
   8 -> { args?.getString("title") ?: "" }
   else -> {
    // Slot 8 and unlisted slots such as 9 or -1 all read the title.
    args?.getString("title") ?: ""
   }
  }
 }
}
