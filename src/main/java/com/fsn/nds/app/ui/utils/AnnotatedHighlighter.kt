/*
 * Builds a styled string from the text where the first match of each listed name gets the span
 * style and a string annotation under the tag, with the name as its value. Names not found in the
 * text are skipped.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

object AnnotatedHighlighter {
    fun highlightAnnotations(
        text: String,
        tag: String,
        annotations: ArrayList<String>,
        spanStyle: SpanStyle
    ): AnnotatedString {
        val builder = AnnotatedString.Builder()
        builder.append(text)
        var indexOfDistrictName: Int
        for (distName in annotations) {
            indexOfDistrictName = text.indexOf(distName)
            if (indexOfDistrictName < 0) continue
            // This is the exclusive end index, not a length: "Pune" found at 6 gives a span from 6
            // to 10.
            val length = distName.length + indexOfDistrictName
            builder.addStyle(spanStyle, indexOfDistrictName, length)
            builder.addStringAnnotation(tag, distName, indexOfDistrictName, length)
        }
        return builder.toAnnotatedString()
    }
}
