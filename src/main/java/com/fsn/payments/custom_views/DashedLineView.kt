/*
 * Draws one dashed straight line along the view's longer side. Both constructors read dash length,
 * gap, thickness and colour from XML attributes, convert them from dp to pixels, and build the
 * stroke Paint and DashPathEffect once. onDraw then strokes a path from the top-left corner.
 */
package com.fsn.payments.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.fsn.payments.R
import com.fsn.payments.infrastructure.util.CommonUtils

class DashedLineView : View {
    var paint: Paint? = null
    var path: Path? = null

    /**
     * Dash length and gap in dp, 0 when the attribute is absent; for example, a width of 4 and a
     * gap of 2 repeat as 4 dp drawn and 2 dp skipped.
     */
    internal var dashWidth = 0
    internal var dashGap = 0
    var dashEffect: DashPathEffect? = null

    /**
     * Stroke thickness in dp; it is truncated to Int before conversion, so 1.5 becomes 1.
     */
    internal var dashHeight = 0f
    internal var dashColor = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyAttributes(context, attrs)
    }

    /**
     * With null attrs, every dimension and the colour stay 0, but the paint, path and effect are
     * still created.
     */
    private fun applyAttributes(context: Context?, attrs: AttributeSet?) {
        context?.let {
            if(attrs!=null) {
                val typedArray =
                    context.obtainStyledAttributes(attrs,R.styleable.DashedLineView,0,0)

                try {
                    //Initializing view attributes from xml attributes
                    dashWidth =
                        typedArray?.getInt(R.styleable.DashedLineView_dashWidth, 0) ?: 0
                    dashHeight =
                        typedArray?.getFloat(R.styleable.DashedLineView_dashHeight, 0F) ?: 0F
                    dashGap =
                        typedArray?.getInt(R.styleable.DashedLineView_dashGap, 0) ?: 0
                    dashColor = typedArray?.getColor(R.styleable.DashedLineView_dashColor,0) ?: 0
                } finally {
                    // Recycling in finally returns the TypedArray even if one of the reads throws.
                    typedArray?.recycle()
                }
            }

            //Creating new paint object of style stroke and applying the attributes
            paint = Paint().apply {
                style = Paint.Style.STROKE
            }

            paint?.strokeWidth = CommonUtils.convertDpToPx(it,dashHeight.toInt()).toFloat()
            paint?.color = dashColor


            //Creating path which will make the drawing of the dashes
            path = Path()

            //Creating the intervals array which will provide the intervals and dashes
            val intervals = floatArrayOf(
                CommonUtils.convertDpToPx(it,dashWidth).toFloat(),
                CommonUtils.convertDpToPx(it,dashGap).toFloat(),
                CommonUtils.convertDpToPx(it,dashWidth).toFloat(),
                CommonUtils.convertDpToPx(it,dashGap).toFloat(),
            )
            //Creating a dash effect which will be added to paint using set pathEffect
            dashEffect = DashPathEffect(intervals, 0F)


        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The effect is reapplied on every draw, so a replaced dashEffect shows on the next
        // redraw.
        paint?.pathEffect = dashEffect
        val height = measuredHeight
        val width = measuredWidth
        // A view taller than wide gets a vertical line down its left edge; a square or wider view
        // gets a horizontal line along its top.
        if (height>width) {
            path?.moveTo(0F, 0F)
            path?.lineTo(0F, height.toFloat())
            path?.let { paint?.let { paint -> canvas.drawPath(it, paint) } }
        } else {
            path?.moveTo(0F, 0F)
            path?.lineTo(width.toFloat(), 0F)
            path?.let { paint?.let { paint -> canvas.drawPath(it, paint) } }
        }
    }
}
