/*
 * Extension helpers for Android views that change visibility, enabled state, text style, rounded
 * backgrounds, margins, sizes, snackbars and ConstraintLayout links; the JvmName makes Java
 * callers reach them as static methods of ViewExt. Visibility, background, margin and size helpers
 * take a nullable receiver and do nothing on null. setMargin and setHeightWidth convert dp through
 * CommonUtils, while updateMargin writes its values unchanged. Every constraint helper copies the
 * parent's current constraints, edits one link and applies the set back to the parent.
 */
@file:JvmName("ViewExt")

package com.fsn.payments.infrastructure.util.extension

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.fsn.payments.R
import com.fsn.payments.enums.CornerType
import com.fsn.payments.infrastructure.util.CommonUtils
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.JvmOverloads


/**
 * Extension methods for view to reduce boilerplate code
 */

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

/**
 * Unlike the visibility helpers, this and disable need a non-null receiver.
 */
fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun TextView.setTextAppearanceStyle(@StyleRes textAppearanceRes: Int) {
    setTextAppearance(textAppearanceRes)
}

/**
 * findViewById searches this view and its descendants; false hides the match with GONE, not
 * INVISIBLE, and the result says whether a match was found, so an absent id returns false and
 * changes nothing.
 */
fun View.setVisibilityById(id: Int, visibility: Boolean):Boolean {
    findViewById<View>(id)?.let {
        it.visibility = if (!visibility) View.GONE else View.VISIBLE
        return true
    } ?: return false
}

/**
 * Builds a new GradientDrawable that replaces any existing background; any exception is printed
 * and the old background stays.
 */
fun View?.setBackground(
    cornerRadiusType: CornerType,
    backgroundColorOfTheView: Int,
    cornerRadiusOfTheView: Float,
    strokeWidth: Int,
    strokeColor: Int
) {
    this?.let {
        try {
            // Radii are given as (x, y) pairs: top-left, top-right, bottom-right, bottom-left
            val drawable = GradientDrawable().apply {
                // Example: TOP_CORNER_ROUNDED with radius 12f gives [12,12,12,12,0,0,0,0],
                // rounding top-left and top-right only; CornerType values without their own branch
                // fall to else, which rounds all four corners equally.
                when (cornerRadiusType) {
                    CornerType.TOP_CORNER_ROUNDED -> {
                        cornerRadii = floatArrayOf(
                            cornerRadiusOfTheView,
                            cornerRadiusOfTheView,
                            cornerRadiusOfTheView,
                            cornerRadiusOfTheView,
                            0f,
                            0f,
                            0f,
                            0f
                        )
                    }

                    CornerType.LEFT_CORNER_ROUNDED -> {
                        cornerRadii = floatArrayOf(
                            cornerRadiusOfTheView, cornerRadiusOfTheView,
                            0f, 0f ,
                            0f,  0f,
                            cornerRadiusOfTheView,  cornerRadiusOfTheView
                        )
                    }

                    CornerType.TOP_LEFT_BOTTOM_RIGHT_ROUNDED -> {
                        cornerRadii = floatArrayOf(
                            cornerRadiusOfTheView, cornerRadiusOfTheView,
                            0f, 0f ,
                            cornerRadiusOfTheView, cornerRadiusOfTheView,
                            0f,  0f
                        )
                    }

                    // Rounds top-left, top-right and bottom-left, leaving bottom-right square.
                    CornerType.TOP_LEFT_RIGHT_BOTTOM_LEFT_ROUNDED -> {
                        cornerRadii = floatArrayOf(
                            cornerRadiusOfTheView, cornerRadiusOfTheView,
                            cornerRadiusOfTheView, cornerRadiusOfTheView ,
                            0f,  0f,
                            cornerRadiusOfTheView,  cornerRadiusOfTheView
                        )
                    }

                    CornerType.BOTTOM_CORNER_ROUNDED -> {
                        cornerRadii = floatArrayOf(
                            0f,
                            0f,
                            0f,
                            0f,
                            cornerRadiusOfTheView,
                            cornerRadiusOfTheView,
                            cornerRadiusOfTheView,
                            cornerRadiusOfTheView
                        )
                    }

                    // Rounds top-right and bottom-right only.
                    CornerType.RIGHT_CORNER_ROUNDED -> {
                        cornerRadii = floatArrayOf(
                            0f,
                            0f,
                            cornerRadiusOfTheView, cornerRadiusOfTheView,
                            cornerRadiusOfTheView,
                            cornerRadiusOfTheView,
                            0f,
                            0f
                        )
                    }

                    CornerType.NO_CORNER_ROUNDED->{
                        cornerRadii = floatArrayOf(
                            0f,
                            0f,
                            0f,
                            0f,
                            0f,
                            0f,
                            0f,
                            0f
                        )
                    }

                    else -> {
                        cornerRadius = cornerRadiusOfTheView
                    }
                }
                // A color of 0 counts as unset, so the drawable then has no fill colour set.
                if (backgroundColorOfTheView != 0) {
                    setColor(backgroundColorOfTheView)
                }
                // The border is drawn only when both width and colour are non-zero; either being 0
                // leaves no stroke.
                if (strokeColor != 0 && strokeWidth != 0){
                    setStroke(strokeWidth, strokeColor)
                }
            }
            it.background = drawable
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}


/**
 * Margins are given in dp; a null side becomes 0, so omitted sides are reset rather than kept, and
 * toInt drops any fraction of the converted pixel value.
 */
fun View?.setMargin(
    leftMargin: Int?,
    rightMargin: Int?,
    topMargin: Int?,
    bottomMargin: Int?
) {
    val defaultMargin = 0
    // Needs a context; when layoutParams are null or not MarginLayoutParams, nothing is changed.
    this?.context?.let { context ->
        if (this?.layoutParams is ViewGroup.MarginLayoutParams?) {
            (this?.layoutParams  as ViewGroup.MarginLayoutParams?)?.let { layoutParams ->
                layoutParams?.leftMargin = CommonUtils.convertDpToPx(context,leftMargin?:defaultMargin).toInt()
            }
            (this?.layoutParams  as ViewGroup.MarginLayoutParams?)?.let { layoutParams ->
                layoutParams?.rightMargin = CommonUtils.convertDpToPx(context,rightMargin?:defaultMargin).toInt()
            }
            (this?.layoutParams  as ViewGroup.MarginLayoutParams?)?.let { layoutParams ->
                layoutParams?.topMargin = CommonUtils.convertDpToPx(context,topMargin?:defaultMargin).toInt()
            }
            (this?.layoutParams  as ViewGroup.MarginLayoutParams?)?.let { layoutParams ->
                layoutParams?.bottomMargin = CommonUtils.convertDpToPx(context,bottomMargin?:defaultMargin).toInt()
            }
        }
    }
}

/**
 * Sizes are in dp; null or non-positive values are skipped, so MATCH_PARENT and WRAP_CONTENT
 * cannot be set through this.
 */
fun View?.setHeightWidth(
    height: Int?,
    width: Int?
) {
    // The width and height fields are written in place and setLayoutParams is not called.
    this?.context?.let { context ->
        height?.takeIf { it > 0 }?.let {
            this?.layoutParams?.let { layoutParams -> layoutParams?.height = CommonUtils.convertDpToPx(context,height).toInt() }
        }
        width?.takeIf { it > 0 }?.let {
            this?.layoutParams?.let { layoutParams -> layoutParams?.width = CommonUtils.convertDpToPx(context,width).toInt() }
        }
    }
}

/**
 * Extension method for Visibility Toggle
 */

fun View.toggleVisibility() {
    // INVISIBLE also counts as not visible here, so an INVISIBLE view becomes VISIBLE.
    if (visibility == View.VISIBLE) {
        gone()
    } else {
        visible()
    }
}

/**
 * Show a Snackbar using extension method
 */

@JvmOverloads
fun View.showSnackbar(text: String, duration: Int = Snackbar.LENGTH_LONG, isAlignCenter: Boolean) {
    // Snackbar.make looks upward from this view for a suitable parent to attach to.
    val snackbar = Snackbar.make(this, text, duration)
    if (isAlignCenter) {
        // If the message TextView is not found, the text keeps its default alignment.
        snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.textAlignment =
            View.TEXT_ALIGNMENT_CENTER
    }
    snackbar.show()
}

/**
 * Extension method to clear a specific constraint
 */

fun View.clearConstraint(side: Int) {
    // The parent must be a ConstraintLayout or the cast throws ClassCastException; the view needs
    // an id so the constraint can be found.
    val constraintSet = ConstraintSet()
    // Cloning copies every current constraint, so applyTo changes only the side being cleared.
    constraintSet.clone(this.parent as ConstraintLayout)
    constraintSet.clear(this.id, side)
    constraintSet.applyTo(this.parent as ConstraintLayout)
}

/**
 * Extension methods to constrain this view relative to a target view
 */

fun View.topToTopOf(target: View) {
    // Links this view's top to the target's top; the target also needs an id in the same parent.
    val constraintSet = ConstraintSet()
    constraintSet.clone(this.parent as ConstraintLayout)
    constraintSet.connect(this.id, ConstraintSet.TOP, target.id, ConstraintSet.TOP)
    constraintSet.applyTo(this.parent as ConstraintLayout)
}

/**
 * Places this view directly below the target by linking its top to the target's bottom.
 */
fun View.topToBottomOf(target: View) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this.parent as ConstraintLayout)
    constraintSet.connect(this.id, ConstraintSet.TOP, target.id, ConstraintSet.BOTTOM)
    constraintSet.applyTo(this.parent as ConstraintLayout)
}

/**
 * Aligns the bottom edges of this view and the target.
 */
fun View.bottomToBottomOf(target: View) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this.parent as ConstraintLayout)
    constraintSet.connect(this.id, ConstraintSet.BOTTOM, target.id, ConstraintSet.BOTTOM)
    constraintSet.applyTo(this.parent as ConstraintLayout)
}


/**
 * Extension method to Update margins
 */
fun View.updateMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Values are raw pixels, unlike setMargin; null layoutParams throw NullPointerException and
    // params that are not MarginLayoutParams throw ClassCastException.
    val params = (layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")) as ViewGroup.MarginLayoutParams

    // A null argument leaves that side's current margin as it is.
    left?.let { params.leftMargin = it }
    right?.let { params.rightMargin = it }
    top?.let { params.topMargin = it }
    bottom?.let { params.bottomMargin = it }

    // Reassigning through setLayoutParams requests a new layout so the changed margins are
    // applied.
    layoutParams = params
}
