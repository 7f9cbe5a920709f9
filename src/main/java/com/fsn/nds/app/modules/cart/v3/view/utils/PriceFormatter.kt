/*
 * Turns numbers into short price strings and builds the return or exchange policy label for a cart
 * item. buildExchangeLabel checks three cases in order: returnable, then exchangeable, then
 * neither. In the first two cases it may put a day count in front, styled if asked, joined with a
 * space.
 */
package com.fsn.nds.app.modules.cart.v3.view.utils

import android.content.Context
import com.fsn.nds.R
import com.fsn.nds.app.utils.text.SpanTextUtils.applyTextAppearance
import com.fsn.nds.app.utils.text.SpanTextUtils.joinWithSpaces
import java.text.DecimalFormat
import java.text.NumberFormat

object PriceFormatter {
  /**
   * Null gives null; otherwise at most two fraction digits and no trailing zeros, e.g. 3.0 gives
   * "3" and 1.236 gives "1.24".
   */
  fun formatNumber(number: Number?): String? = number?.let { DecimalFormat("#.##").format(it) }

  fun createNumberFormat(): NumberFormat {
    return NumberFormat.getNumberInstance().apply {
      // Uses the default locale, so grouping and decimal separators follow the device.
      maximumFractionDigits = 2
    }
  }

  fun buildExchangeLabel(
    context: Context,
    isExchangeable: Boolean,
    isReturnable: Boolean,
    days: Int?,
    daysAppearanceResId: Int,
    useLowercaseText: Boolean,
    isReplacementVisible: Boolean
  ): CharSequence? {
    return if (isReturnable) {
      // A returnable item with null days yields a null label rather than a plain return text.
      days?.let {
        val daysText = context.getString(
          if (useLowercaseText) R.string.label_day_placeholder_lowercase else R.string.label_day_placeholder,
          days
        )

        // Zero means no text appearance, leaving the day text unstyled.
        val daysTextAppended = if (daysAppearanceResId != 0) {
          applyTextAppearance(daysAppearanceResId, context, daysText)
        } else {
          daysText
        }

        joinWithSpaces(
          daysTextAppended,
          context.getString(
            if (useLowercaseText) R.string.label_return_lowercase else R.string.label_return
          )
        )
      }
    } else if (isExchangeable) {
      val defaultLabel = context.getString(
        if (useLowercaseText) R.string.label_exchange_only_lowercase else R.string.label_exchange_only
      )

      // The replacement label takes the place of the exchange text and ignores useLowercaseText.
      val finalLabel = if (isReplacementVisible) context.getString(R.string.label_replacement) else defaultLabel

      if (days != null) {
        val daysText = context.getString(
          if (useLowercaseText) R.string.label_day_placeholder_lowercase else R.string.label_day_placeholder,
          days
        )

        val daysFormatted = if (daysAppearanceResId != 0) {
          applyTextAppearance(daysAppearanceResId, context, daysText)
        } else {
          daysText
        }

        joinWithSpaces(daysFormatted, finalLabel)
      } else {
        finalLabel
      }
    } else {
      context.getString(R.string.label_no_exchange)
    }
  }
}
