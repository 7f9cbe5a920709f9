/*
 * Builds a loading indicator in one of two ways. It either adds a loader view made by the event
 * bus, or it builds a ProgressBar with an optional text line under it in a centred vertical
 * LinearLayout. applyAttributes reads the type attribute first to choose between them. When the
 * external loader is used, the method returns early and progressBar and progressText stay null. In
 * that case the public setters do nothing, because they go through safe calls.
 */
package com.evleno.explore.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import com.evleno.explore.ExploreConfig
import com.evleno.explore.R
import com.evleno.explore.infrastructure.config.model.GeneralConfig
import com.evleno.explore.utils.FormatUtils

/**
 * Explore progress bar
 *
 */
class ExploreProgressBar : FrameLayout {
    /**
     * Set only when the built-in bar is built. It stays null when the external loader is used.
     */
    private var progressBar: ProgressBar? = null
    private var progressText: ExploreTextView? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        applyAttributes(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) { applyAttributes(context, attributeSet) }

    /**
     * Applies the attributes.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // These defaults are used when there is no AttributeSet or an attribute is missing.
        var progressBarStyle = getDefaultProgressBarStyle()
        var progressBarType = getDefaultProgressBarType()
        var progressTintColor: Int? = null
        var showProgressText = getDefaultProgressTextVisibility()
        var progressText = getDefaultProgressText()
        @Suppress("DEPRECATION")
        var progressTextColor = resources.getColor(getDefaultProgressTextColor())
        if (attrs != null) {
            val typeArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ExploreProgressBar)
            // The stored int is used directly as an index into ReactionTheme.values(). When the
            // attribute is missing, the index is CLIENT's ordinal.
            progressBarType = ReactionTheme.values()[typeArray.getInt(
                R.styleable.ExploreProgressBar_type,
                getDefaultProgressBarType().ordinal
            )]
            // Recycled here because the early return below may skip the second read. The later
            // branch gets a new TypedArray.
            typeArray.recycle()
        }
        val config = ExploreConfig.instance
        // A loader is made only when playbackConfig exists, its value, cast to GeneralConfig, has
        // clientLoaderEnabled set, and eventBus is not null. The boolean passed is true only for
        // CLIENT_DARK.
        val loader: View? = config.playbackConfig?.let {
            val eventBus = config.eventBus
            if ((it.value as GeneralConfig).clientLoaderEnabled &&
                eventBus != null &&
                this.context != null
            )
                eventBus.createLoaderImageView(
                    this,
                    progressBarType == ReactionTheme.CLIENT_DARK,
                )
            else
                null
        }
        // REGULAR always builds the built-in bar, even when a loader is available.
        if (progressBarType != ReactionTheme.REGULAR && loader != null) {
            addView(loader)
            return
        }

        if (attrs != null) {
            val typeArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ExploreProgressBar)

            // With the default CLIENT type, this point is reached only when no loader was made.
            progressBarStyle = typeArray.getResourceId(
                R.styleable.ExploreProgressBar_progress_bar_style,
                getDefaultProgressBarStyle(),
            )
            // A missing attribute means "no tint" and skips setProgressBarTintColor; the value is passed to
            // ColorStateList.valueOf as a color int.
            progressTintColor = if (typeArray.hasValue(R.styleable.ExploreProgressBar_progress_bar_tint))
                typeArray.getInt(R.styleable.ExploreProgressBar_progress_bar_tint, 0)
            else
                null


            showProgressText = typeArray.getBoolean(
                R.styleable.ExploreProgressBar_show_progress_text,
                getDefaultProgressTextVisibility()
            )
            // The color int from the default above is the fallback when the attribute is missing.
            progressTextColor =
                typeArray.getInt(R.styleable.ExploreProgressBar_progress_text_color, progressTextColor)

            val loadingText =
                typeArray.getText(R.styleable.ExploreProgressBar_progress_text)
            // If the text attribute is missing, the default loading message string is used
            // instead.
            progressText = loadingText?.toString() ?: getDefaultProgressText()
            typeArray.recycle()
        }

        val progressBarLayout = LinearLayout(context)
        val stackViewLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        progressBarLayout.layoutParams = stackViewLayoutParams
        progressBarLayout.gravity = Gravity.CENTER
        progressBarLayout.orientation = LinearLayout.VERTICAL

        // The four-argument constructor applies progressBarStyle as defStyleRes, with no default
        // style attribute.
        val progressBar = ProgressBar(context, null, 0, progressBarStyle)
        val progressBarParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        progressBar.layoutParams = progressBarParams
        // Assigned before the tint step, because setProgressBarTintColor works on this field.
        this.progressBar = progressBar


        progressTintColor?.let {
            setProgressBarTintColor(it)
        }

        progressBarLayout.addView(progressBar)

        val textView = ExploreTextView(context)
        /*
      Text view layout params
     */   val textViewLayoutParams = ViewGroup.MarginLayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // A 10dp margin converted to pixels and cut to an int, then used on all four sides of the
        // text.
        val dp10f = FormatUtils.dpToPx(context, 10f).toInt()
        textViewLayoutParams.setMargins(dp10f, dp10f, dp10f, dp10f)

        textView.layoutParams = textViewLayoutParams
        // Assigned before the three setters below, because each one works through this field.
        this.progressText = textView
        // The order matters here. setProgressText sets visibility based on whether the text is
        // blank, and setProgressTextVisibility then overrides it. So with show_progress_text true,
        // even blank text leaves an empty visible view.
        setProgressText(progressText)
        setProgressTextColor(progressTextColor)
        setProgressTextVisibility(showProgressText)
        progressBarLayout.addView(textView)
        this.addView(progressBarLayout)
    }

    /**
     * Sets indeterminate.
     *
     * @param enabled the enabled
     */
    fun setIndeterminate(enabled: Boolean) {
        progressBar?.isIndeterminate = enabled
    }

    /**
     * Sets Progress bar tint color.
     *
     * @param colorResourceId the color
     */
    fun setProgressBarTintColor(colorResourceId: Int) {
        progressBar?.let {
            try {
                // The argument is used as a color int, not looked up as a resource. Any exception
                // while building or applying the tint list is caught, and the current tint stays.
                val colorStateList = ColorStateList.valueOf(colorResourceId)
                it.progressTintList = colorStateList
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sets progress text.
     *
     * @param loadingText the text
     */
    fun setProgressText(loadingText: String) {
        progressText?.let { progressText ->
            progressText.visibility = if (loadingText.isNotBlank()) View.VISIBLE else View.GONE
            progressText.text = loadingText
        }
    }

    /**
     * Sets progress text color.
     *
     * @param colorResourceId the color
     */
    fun setProgressTextColor(colorResourceId: Int) {
        // setTextColor takes the value as a color int.
        progressText?.setTextColor(colorResourceId)
    }

    /**
     * Sets progress text visibility.
     *
     * @param enabled the enabled
     */
    fun setProgressTextVisibility(enabled: Boolean) {
        // This replaces whatever visibility setProgressText chose from the text content.
        progressText?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    @StyleRes
    private fun getDefaultProgressBarStyle(): Int = R.style.ProgressBarStyle

    private fun getDefaultProgressBarType() = ReactionTheme.CLIENT

    private fun getDefaultProgressText() = resources.getString(R.string.loadingMessage)

    @ColorRes
    private fun getDefaultProgressTextColor() = R.color.exploreDarkGrey

    private fun getDefaultProgressTextVisibility() = true
}
