/*
 * A custom LinearLayout that inflates a reaction layout, applies icon, size, orientation and
 * spacing attributes from XML, switches between a normal and a selected icon, and shows a count
 * label. Construction runs initAttributes, which creates the binding that every other method
 * writes through. Later calls either swap the icon (setSelected) or set the count text and its
 * visibility (updateCountText, setReactionCount). showCount should be set before a count call,
 * because its visibility is applied only then.
 */
package com.evleno.explore.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evleno.explore.ExploreConfig
import com.evleno.explore.R
import com.evleno.explore.databinding.BaseReactionBinding
import com.evleno.explore.utils.FormatUtils
import com.evleno.explore.view.widget.SwipeDirection.BOTTOM
import com.evleno.explore.view.widget.SwipeDirection.RIGHT

class ExploreReactionButton : LinearLayout {

    var reactionIcon: Drawable? = null
    var selectedReactionIcon: Drawable? = null
    /**
     * Changing this does not refresh the count view; the new value takes effect on the next
     * updateCountText or setReactionCount call.
     */
    var showCount: Boolean = false
        set(showCount) {
            field = showCount
        }

    /**
     * Null until initAttributes inflates the layout, and every method checks it with let, so calls
     * made before then do nothing; it is internal so ReactionCountUpdater can write the count
     * text.
     */
    internal var binding: BaseReactionBinding? = null
    /**
     * getSelected reads this field rather than the View's own selected state.
     */
    private var selected: Boolean = false
    /**
     * Runs on the main thread; updateCountText clears every callback and message queued on it.
     */
    internal val countHandler = Handler(Looper.getMainLooper())

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        val inflater = ExploreConfig.instance.createThemedInflater(context)
        // Passing true attaches the inflated views as children of this layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.explore_reaction_button, this, true)

        // Zero sizes mean the layout's own sizes are kept, and a text margin of -1 means the
        // count's margins are left unchanged.
        var iconWidth = 0f
        var iconHeight = 0f
        var reactionWidth = 0f
        var reactionHeight = 0f
        var textMargin = -1f
        var orientationValue: SwipeDirection = RIGHT
        var iconBackground: Drawable? = null
        var iconForeground: Drawable? = null

        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.ExploreReactionButton)
            reactionIcon = styledAttrs.getDrawable(R.styleable.ExploreReactionButton_reactionIconSrc)
            selectedReactionIcon = styledAttrs.getDrawable(R.styleable.ExploreReactionButton_reactionIconSelectedSrc)
            showCount = styledAttrs.getBoolean(R.styleable.ExploreReactionButton_reactionShowCount, false)
            iconHeight = styledAttrs.getDimension(R.styleable.ExploreReactionButton_reactionIconHeight, 0f)
            iconWidth = styledAttrs.getDimension(R.styleable.ExploreReactionButton_reactionIconWidth, 0f)
            reactionHeight = styledAttrs.getDimension(R.styleable.ExploreReactionButton_reactionHeight, 0f)
            reactionWidth = styledAttrs.getDimension(R.styleable.ExploreReactionButton_reactionWidth, 0f)
            // The default is -1 rather than 0, so an explicit margin of 0 is still applied.
            textMargin = styledAttrs.getDimension(R.styleable.ExploreReactionButton_reactionTextSpace, -1f)
            val value = styledAttrs.getInt(R.styleable.ExploreReactionButton_reactionOrientation, 0)
            // 1 places the count below the icon, anything else to its right
            orientationValue = if (value == 1) BOTTOM else RIGHT
            iconBackground = styledAttrs.getDrawable(R.styleable.ExploreReactionButton_reactionIconBackground)
            iconForeground = styledAttrs.getDrawable(R.styleable.ExploreReactionButton_reactionIconForeground)

            // An icon is required whenever XML attributes are supplied.
            if (reactionIcon == null) {
                throw RuntimeException("Icon Resource Value Needed in XML")
            }
            // Falling back to the normal icon means setSelected(true) still shows an icon.
            if (selectedReactionIcon == null) {
                selectedReactionIcon = reactionIcon
            }

            iconBackground?.let {
                binding?.let {
                    it.container.background = iconBackground
                }
            }
            iconForeground?.let {
                binding?.let {
                    it.container.foreground = iconForeground
                }
            }

            // Recycled only after every attribute has been read.
            styledAttrs.recycle()
        }

        binding?.let {
            val iconLayoutParams = it.iconView.layoutParams
            // Only positive sizes override; for example, a 48.7px height becomes 48 after toInt
            // truncates it.
            if (iconHeight > 0) {
                iconLayoutParams.height = iconHeight.toInt()
            }
            if (iconWidth > 0) {
                iconLayoutParams.width = iconWidth.toInt()
            }
            val lp = it.container.layoutParams

            if (reactionHeight > 0) {
                lp.height = reactionHeight.toInt()
            }
            if (reactionWidth > 0) {
                lp.width = reactionWidth.toInt()
            }

            // A vertical layout stacks the count below the icon; otherwise the orientation from
            // the layout XML is kept.
            if (orientationValue == BOTTOM) {
                it.actionContainer.orientation = LinearLayout.VERTICAL
            }
            if (textMargin >= 0f) {
                // This cast requires that the count view's parent is a LinearLayout.
                val titleParam = it.reactionCountView.layoutParams as LinearLayout.LayoutParams
                // Below the icon, the margin goes on top and the side margins are cleared; to the
                // right, only the left margin is set.
                if (orientationValue == BOTTOM) {
                    titleParam.topMargin = textMargin.toInt()
                    titleParam.rightMargin = 0
                    titleParam.leftMargin = 0
                } else if (orientationValue == RIGHT) {
                    titleParam.leftMargin = textMargin.toInt()
                }
            }
            // The view always starts with the unselected icon.
            it.iconView.setImageDrawable(reactionIcon)
        }

    }

    /**
     * Pending handler work is cancelled first, so an earlier delayed update cannot overwrite this
     * text; for example, 0 shows defaultString and 1200 shows FormatUtils.formatCount(1200).
     */
    fun updateCountText(defaultString: String, reactionCount: Long) {
        binding?.let {
            it.reactionCountView.visibility = if (showCount) View.VISIBLE else View.GONE
            countHandler.removeCallbacksAndMessages(null)
            if (showCount) {
                if (reactionCount > 0) {
                    it.reactionCountView.text = FormatUtils.formatCount(reactionCount)
                } else {
                    it.reactionCountView.text = defaultString
                }
            }
        }
    }

    /**
     * The argument is a color resource ID, which is resolved through this view's context before it
     * is applied as a color filter.
     */
    fun setIconTint(@ColorRes color: Int) {
        binding?.let {
            val tintColor = ContextCompat.getColor(context, color)
            it.iconView.setColorFilter(tintColor)
        }
    }

    /**
     * Zero clears the text, 1 requests quantity 1, and every other count requests quantity 2 of
     * the plural resource, with the formatted count as its argument.
     */
    fun setReactionCount(reactionCount: Long) {
        binding?.let {
            it.reactionCountView.visibility = if (showCount) View.VISIBLE else View.GONE
            if (showCount) {
                if (reactionCount == 0L) {
                    it.reactionCountView.text = ""
                } else {
                    it.reactionCountView.text = context.resources.getQuantityString(R.plurals.explore_likes_text, if (reactionCount == 1L) 1 else 2, FormatUtils.formatCount(reactionCount))
                }

            }
        }

    }

    /**
     * super is not called, so only this field and the shown drawable change.
     */
    override fun setSelected(isSelected: Boolean) {
        selected = isSelected
        if (isSelected) {
            binding?.let {
                it.iconView.setImageDrawable(selectedReactionIcon)
            }
        } else {
            binding?.let {
                it.iconView.setImageDrawable(reactionIcon)
            }
        }
    }

    fun getSelected():Boolean {
        return selected
    }

    /**
     * This only stores the flag; nothing becomes visible or hidden until the next count update.
     */
    fun setReactionCountVisibility(isVisible: Boolean) {
        showCount = isVisible
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
