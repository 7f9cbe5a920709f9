/*
 * A LinearLayout that can tie its height to its width: once heightRatio is above zero, onMeasure
 * forces an exact width and a height derived from it, and each change of the ratio asks for a new
 * layout pass. It also intercepts every touch event, so touch streams go to this view rather than
 * its children.
 */
package com.fsn.nds.app.widgets.producthighlight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class DynamicLinearLayoutView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    var heightRatio: Double = 0.0
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (heightRatio > 0.0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // For example, a width of 400 and a ratio of 0.5 give 200.0, truncated to 200, plus
            // one, for an exact height of 201.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width * 1, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((width * heightRatio).toInt() + 1, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
