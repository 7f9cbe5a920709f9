/*
 * Builds one styled line from a list of size measurements, joined by bullets. Each measurement
 * shows its label followed by its value in the selected unit. Items that lack a label, a unit id
 * or a value for that unit are skipped and add no separator. When a context is given, labels get
 * the bodySmall text appearance and values get subtitleSmall.
 */
package com.fsn.nds.app.modules.pdp

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.pdp.model.SizeMeasurementData
import com.fsn.nds.app.objects.MeasurementUnits
import com.fsn.nds.app.utils.text.style.TextAppearanceSpanCompat

object SizeMeasurementFormatter {

    /**
     * Builds a styled text of the size measurements, limited to [maxCount] items when it is not negative.
     */
    @JvmStatic
    fun buildSizeMeasurementText(
        context: Context?,
        sizeMeasurementDataList: ArrayList<SizeMeasurementData?>,
        maxCount: Int,
        selectedUnits: MeasurementUnits?
    ): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder()
        // A negative maxCount means no limit. For example, maxCount 2 with 5 items reads only the
        // first 2, while -1 reads all 5. Skipped items still count toward the limit.
        val measurementCount = if (maxCount >= 0 && sizeMeasurementDataList.size > maxCount) {
            maxCount
        } else {
            sizeMeasurementDataList.size
        }
        for (i in 0 until measurementCount) {
            val sizeMeasurementData = sizeMeasurementDataList[i]
            var start = spannableBuilder.length
            val measurementLabel =
                sizeMeasurementData?.columnData?.label?.takeIf { !TextUtils.isEmpty(it) }
                    ?: ""
            var measurementValue = ""
            if (!TextUtils.isEmpty(measurementLabel) && sizeMeasurementData != null && selectedUnits != null && !TextUtils.isEmpty(
                    selectedUnits.id
                )
            ) {
                sizeMeasurementData.unitData?.let { unitData ->
                    if (!TextUtils.isEmpty(unitData[selectedUnits.id] as CharSequence?)) {
                        // The value keeps a leading space and adds the unit label only when
                        // conversion is true. For example, "30" with unit "cm" gives " 30 cm".
                        measurementValue =
                            StringBuilder(" ").append(unitData[selectedUnits.id]).append(
                                if (sizeMeasurementData.columnData.conversion == true) " " + selectedUnits.label else ""
                            ).toString()
                    }
                }
            }
            if (measurementLabel.isNotEmpty() && measurementValue.isNotEmpty()) {
                // Append separator only if there's already content before this item
                if (spannableBuilder.isNotEmpty()) {
                    spannableBuilder.append(" • ")
                }
                // start is read again after the separator, so the spans cover only the label and
                // the value.
                start = spannableBuilder.length
                spannableBuilder.append(measurementLabel).append(measurementValue)
            }
            // Worked example: "A 1" followed by label "B" and value " 2" gives start 6, a label
            // span of 6..7 and a value span of 7..9.
            if (context != null && spannableBuilder.isNotEmpty() && measurementLabel.isNotEmpty() && measurementValue.isNotEmpty()) {
                spannableBuilder.setSpan(
                    TextAppearanceSpanCompat(context, R.style.App_bodySmall),
                    start,
                    start + measurementLabel.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableBuilder.setSpan(
                    TextAppearanceSpanCompat(context, R.style.App_subtitleSmall),
                    start + measurementLabel.length,
                    start + measurementLabel.length + measurementValue.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableBuilder
    }


}
