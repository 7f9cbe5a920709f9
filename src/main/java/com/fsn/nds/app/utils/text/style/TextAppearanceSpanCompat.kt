/*
 * A TextAppearanceSpan that, on versions below Android P, also sets the measuring paint's typeface
 * from the appearance's font family through TextSpanUtils.getFont, after the base class has
 * applied the appearance.
 */
package com.fsn.nds.app.utils.text.style

import android.content.Context
import android.os.Build
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.fsn.nds.app.utils.TextSpanUtils

class TextAppearanceSpanCompat(val context: Context, appearance: Int) : TextAppearanceSpan(context, appearance) {

    override fun updateMeasureState(ds: TextPaint) {
        super.updateMeasureState(ds)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ds.typeface = TextSpanUtils.getFont(context, family)
        }
    }

}
