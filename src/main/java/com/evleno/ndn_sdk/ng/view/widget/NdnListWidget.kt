/*
 * Renders one row of a server-configured list widget as a view. bindWidget takes a WidgetModel and
 * a product index, reads named style entries from the model's config and lays out the image or
 * video, text area, trailing icon, callout and separator, then calls updateTimer and applyStyles.
 * Tag state is shared through showTag: updateTimer and applyTimerEndText can clear it so that
 * applyStyles keeps the tag hidden, and resetViews sets it back to true before the next bind. A
 * countdown tag reads expiryDate, which is set at the end of bindWidget; it is rerun on attach or
 * lifecycle start and cancelled on detach or stop.
 */
package com.evleno.ndn_sdk.ng.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.evleno.ndn_sdk.NdnResources
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.databinding.VideoCardBindingBase
import com.evleno.ndn_sdk.imageloader.GlideImageLoader
import com.evleno.ndn_sdk.imageloader.ImageUrls
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.applyAlphaToColor
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.applyMargins
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.applyPadding
import com.evleno.ndn_sdk.utility.extension.applyTextStyle
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.buildGradientBackground
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.buildGradientDrawable
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.dpToPx
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.extractColor
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.findStyle
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.hide
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.intOrZero
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.isBlank
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.isVisible
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.orDefaultInt
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.show
import com.evleno.ndn_sdk.server_response.AppIntValue
import com.evleno.ndn_sdk.server_response.Insets2
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetParameters
import com.evleno.ndn_sdk.server_response.StyleEntry
import com.evleno.ndn_sdk.server_response.WidgetNode
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.utility.PlaceholderColors
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget
import java.util.Date

/**
 * Inflates its card layout once, in init, and keeps it for the view's life. Every binding method
 * writes into those inflated children, so the tag timer and styles have no data until bindWidget
 * has run.
 */
class NdnListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MyLifecycleObserver {
    private var lifecycleOwner: LifecycleOwner? = null
    private var errorLogListener: NdnSdk.ErrorCallbacks? = null
    private var widgetClickListener: NdnSdk.WidgetCallback? = null
    private var visitListener: ImpressionCallback? = null
    /**
     * Set by bindWidget. Its config.styles list is the source of every named style looked up here,
     * and its products list supplies productTile.
     */
    private var widgetModel: WidgetModel? = null
    /**
     * The product chosen by the index passed to bindWidget. updateTimer returns early and
     * applyStyles skips its text and background work when this or its parameters are null.
     */
    private var productTile: ProductTile? = null
    /**
     * Also passed through orDefaultInt with 0 to choose the placeholder colour and the index given
     * to the video widget.
     */
    private var itemIndex: Int? = null
    /**
     * Looked up by the model's headerText when a video product is bound; an empty map yields no
     * section data.
     */
    private var sectionMap: Map<String, InventoryItem>? = null
    /**
     * These flags choose which corners of the unit area are rounded in applyStyles, and the
     * last-item flag also suppresses the separator. The last-item case is checked first, so a
     * one-item list rounds only its bottom corners.
     */
    private var isLastItem: Boolean = false
    private var isFirstItem = false
    /**
     * The attach and start hooks rerun updateTimer only when this is non-null, so those hooks do
     * not start a countdown for a widget that never had a timer assigned.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set in bindWidget. When it is null, updateTimer treats the expiry as 0 ms, so the remaining
     * time is negative and the end-text path runs.
     */
    private var expiryDate: Date? = null
    /**
     * Created on first use of a placeholder colour.
     */
    private val placeholderHandler by lazy { PlaceholderColors() }
    /**
     * Gates cancelTimer: a timer is cancelled only while this is true. A null value, as left by
     * destroy, counts as false.
     */
    var isTimerActive: Boolean? = false
    /**
     * Read by setVerticalAlignment. bindWidget sets it from the unitArea style before any layout
     * params that use it are built.
     */
    private var verticalAlignment = "top"
    /**
     * Cleared by updateTimer or applyTimerEndText when there is no tag text to show. applyStyles
     * then hides the tag instead of styling it, and only resetViews sets this back to true.
     */
    private var showTag = true
    /**
     * Assigned once in init, so the non-null assertion in the binding getter holds after
     * construction.
     */
    private val _binding: VideoCardBindingBase?

    private val binding: VideoCardBindingBase
        get() = _binding!!

    /**
     * Gives outside code the widget's inflated binding through the same asserting getter.
     */
    companion object {
        fun bindingOf(widget: NdnListWidget): VideoCardBindingBase = widget.binding
    }

    init {
        // attachToRoot is false and the root is added by the next line, so it becomes a direct
        // child of this ConstraintLayout.
        _binding = VideoCardBindingBase.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    /**
     * Adds one vertical rule to the given RelativeLayout params, chosen from verticalAlignment.
     * Any value other than top, center or bottom adds no rule, which leaves the view at
     * RelativeLayout's default top placement.
     */
    private fun setVerticalAlignment(layoutParams: RelativeLayout.LayoutParams) {
        when (verticalAlignment) {
            "top" -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            "center" -> layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            "bottom" -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
    }

    /**
     * Drops the references this view holds to the model, product, timer, dates and error listener.
     * isTimerActive becomes null, which cancelTimer reads as false.
     */
    override fun destroy() {
        errorLogListener = null
        widgetModel = null
        productTile = null
        itemIndex = null
        sectionMap = null
        countDownTimer = null
        expiryDate = null
        isTimerActive = null
    }

    /**
     * Runs when the countdown has no time left. A timerEndText that is non-blank after trimming
     * replaces the tag text and the timer digits are hidden. A blank or null one hides the whole
     * tag and clears showTag, so applyStyles does not show it again.
     */
    fun applyTimerEndText(v: WidgetParameters) {
        val tagText = (v.timerEndText ?: "").trim()
        if (tagText.isNotEmpty()) {
            binding.unitTag.text = tagText
            hide(binding.unitTagTimer)
        } else {
            showTag = false
            hide(binding.unitTagTimer)
            hide(binding.tagLayout)
        }
    }

    /**
     * Returns every child to a blank state so that a following bindWidget starts clean. Texts,
     * backgrounds and padding are cleared; the tag, callout, trailing icon and video are hidden;
     * any image load on the image view is cleared through the Glide loader. It also sets showTag
     * back to true and cancels the timer before clearing isTimerActive.
     */
    fun resetViews() {
        showTag = true
        binding.tagLayout.background = null
        val unitTagTimer = binding.unitTagTimer
        unitTagTimer.text = ""
        val unitTag = binding.unitTag
        unitTag.text = ""
        // The timer text is made visible again while its parent tag stays hidden. updateTimer and
        // applyStyles decide later whether either one appears.
        show(unitTagTimer)
        applyPadding(binding.tagLayout, null)
        hide(binding.tagLayout)
        val callout = binding.callout
        callout.text = ""
        callout.background = null
        hide(callout)
        // The cast requires the configured loader to be a GlideImageLoader; any other loader type
        // makes it throw ClassCastException.
        val imageLoader = ImageUrls.getImageLoader() as GlideImageLoader
        val image = binding.image
        imageLoader.clear(image)
        // Zeroes the image's laid-out bounds; the next layout pass sizes it again from its layout
        // params.
        image.layout(0, 0, 0, 0)
        val unitTitle = binding.unitTitle
        unitTitle.text = ""
        val unitDescription = binding.unitDescription
        unitDescription.text = ""
        binding.unitArea.setPadding(0, 0, 0, 0)
        unitTitle.setPadding(0, 0, 0, 0)
        unitDescription.setPadding(0, 0, 0, 0)
        binding.separator.background = null
        binding.trailingIcon.visibility = View.GONE
        // cancelTimer has to run before isTimerActive is cleared, because it only cancels while
        // that flag is true.
        cancelTimer()
        isTimerActive = false
        val v2VideoWidget = binding.v2VideoWidget
        // The player is released only when the video view is showing, which bindWidget arranges
        // for video products.
        if (v2VideoWidget.visibility == View.VISIBLE) {
            v2VideoWidget.releasePlayer()
        }
        hide(v2VideoWidget)
        // The image is the default media view; bindWidget swaps in the video view for video
        // products.
        show(image)
    }

    /**
     * A second accessor for countDownTimer, the same field that setCountDownTimer writes.
     */
    var mTimer: CountDownTimer?
        get() = countDownTimer
        set(value) {
            countDownTimer = value
        }

    /**
     * Reads through _binding with a safe call, so it avoids the asserting binding getter.
     */
    val v2VideoWidget: NdnVideoWidget?
        get() = _binding?.v2VideoWidget

    /**
     * Sets the tag text and timer visibility from productTile.parameters, and returns at once when
     * there are no parameters. A timer tagType with time left shows tagText and the timer view and
     * starts a countdown; with no time left it hands off to applyTimerEndText. Any other type,
     * with null counting as text, hides the timer and then either shows tagText or hides the tag.
     */
    fun updateTimer() {
        val v = productTile?.parameters ?: return
        val tagType = v.tagType ?: "text"

        if (tagType == "timer") {
            val expiryTime = expiryDate?.time ?: 0L
            // Example: an expiry 120,000 ms after the epoch, checked when the clock reads 90,000
            // ms, leaves 30,000 ms, so a 30-second countdown starts. At or after the expiry the
            // value is 0 or negative, and the end-text path is taken.
            val remainingTime = expiryTime - System.currentTimeMillis()

            if (remainingTime > 0) {
                binding.unitTag.text = v.tagText
                show(binding.unitTagTimer)
                // The old timer is cancelled before its field is overwritten; otherwise it would
                // keep ticking with no reference left through which to cancel it.
                countDownTimer?.cancel()

                // Start new timer
                countDownTimer = ListWidgetCountDownTimer(remainingTime, this, v).apply {
                    start()
                }
            } else {
                applyTimerEndText(v)
            }
        } else {
            hide(binding.unitTagTimer)
            // Blank tag text on a non-timer tag hides the tag and clears showTag, so applyStyles
            // keeps it hidden.
            if (isBlank(v.tagText)) {
                showTag = false
                hide(binding.tagLayout)
            } else {
                binding.unitTag.text = v.tagText
            }
        }
    }

    /**
     * Binds the text and the named style entries, and relies on updateTimer having already settled
     * showTag. First it binds title, description and callout text and paints the unit area
     * according to list position. Then, when the config has styles, it lets a unitArea style
     * override that background and styles the tag, title and description. A title or description
     * whose style entry is missing keeps whatever visibility it already had.
     */
    fun applyStyles() {
        var hasTitle = false
        var hasDescription = false
        var unitColorHex: String? = null
        // Filled in by the product block and reused by the unitArea style block; both stay null
        // when no product is bound.
        var unitAlpha: Double? = null

        // Bind title text
        val v = productTile?.parameters
        if (productTile != null && v != null) {
            val title = v.displayTitle
            // Only non-blank text sets hasTitle. When hasTitle is false, the style block further
            // down hides the title view.
            if (!isBlank(title)) {
                binding.unitTitle.text = v.displayTitle
                hasTitle = true
            }

            // Bind description
            val description = v.descriptionText
            if (!isBlank(description)) {
                binding.unitDescription.text = v.descriptionText
                hasDescription = true
            }

            // Bind callout
            val callout = v.callout
            // The callout text is written even when it is null; bindWidget decides the callout's
            // visibility from the same value.
            binding.callout.text = callout

            // Unit Area
            unitColorHex = v.unitColor
            unitAlpha = v.unitAlphaValue
            val unitArea = binding.unitArea

            // The last row is checked before the first, so a one-item list gets only the rounded
            // bottom corners taken from the cardProperties style.
            if (isLastItem) {
                // Round the bottom corners of the last item
                val bottomLeft: Int
                val bottomRight: Int

                // A config without styles, or without a cardProperties entry, leaves both radii at
                // 0, which gives square corners.
                val cardPropertiesStyle = widgetModel?.config?.styles?.let { findStyle("cardProperties", it) }

                if (cardPropertiesStyle != null) {
                    bottomLeft = orDefaultInt(0, cardPropertiesStyle.style.individualCornerRadius?.bottomLeft?.app)
                    bottomRight = orDefaultInt(0, cardPropertiesStyle.style.individualCornerRadius?.bottomRight?.app)
                } else {
                    bottomLeft = 0
                    bottomRight = 0
                }
                // applyAlphaToColor combines unitColor and unitAlphaValue into the colour string
                // used as the fill.
                val backgroundColor = applyAlphaToColor(unitColorHex, unitAlpha)
                unitArea.background = buildGradientDrawable(
                    backgroundColor = backgroundColor,
                    topLeftRadius = 0,
                    topRightRadius = 0,
                    bottomLeftRadius = orDefaultInt(0, bottomLeft),
                    bottomRightRadius = orDefaultInt(0, bottomRight),
                )
            }
            else if (isFirstItem) {
                // Round the top corners only when the widget has no title or description above
                val topLeft: Int
                val topRight: Int

                val config = widgetModel?.config
                if (widgetModel != null) {
                    val widgetTitle: String? = config?.title
                    val widgetDescription: String? = config?.subTitleOrDescription
                    // The top corners are rounded only when the config has neither a title nor a
                    // description. If either one is non-blank, the row's top stays square.
                    val hasNoWidgetMetaData = isBlank(widgetTitle) && isBlank(widgetDescription)
                    if (hasNoWidgetMetaData) {
                        val cardPropertiesStyle = config?.styles?.let { findStyle("cardProperties", it) }

                        if (cardPropertiesStyle != null) {
                            topLeft = orDefaultInt(0, cardPropertiesStyle.style.individualCornerRadius?.topLeft?.app)
                            topRight = orDefaultInt(0, cardPropertiesStyle.style.individualCornerRadius?.topRight?.app)
                        } else {
                            topLeft = 0
                            topRight = 0
                        }
                    } else {
                        topLeft = 0
                        topRight = 0
                    }
                } else {
                    topLeft = 0
                    topRight = 0
                }
                val backgroundColor = applyAlphaToColor(unitColorHex, unitAlpha)
                unitArea.background = buildGradientDrawable(
                    backgroundColor = backgroundColor,
                    topLeftRadius = orDefaultInt(0, topLeft),
                    topRightRadius = orDefaultInt(0, topRight),
                    bottomLeftRadius = 0,
                    bottomRightRadius = 0,
                )
            }
            else {
                // No rounded corners, just apply background color
                val backgroundColor = applyAlphaToColor(unitColorHex, unitAlpha)
                // Middle rows get a flat colour. A null colour string, or one that
                // Color.parseColor rejects, falls back to 0, which is a fully transparent colour
                // int.
                val colorInt = if (backgroundColor != null) {
                    try {
                        Color.parseColor(backgroundColor)
                    } catch (e: Exception) {
                        0
                    }
                } else {
                    0
                }
                unitArea.setBackgroundColor(colorInt)
            }
        }

        // This style section runs whenever the config exists, even when no product is bound.
        val config = widgetModel?.config
        if (config != null) {
            val widgetStyles: MutableList<StyleEntry>? = config.styles

            if (!widgetStyles.isNullOrEmpty()) {
                // 📦 UnitArea Style
                val unitAreaStyle = widgetStyles.find { it.name == "unitArea" }?.style
                if (unitAreaStyle != null) {
                    val unitAreaView = binding.unitArea
                    // A null visible value counts as false. The view is hidden for null or false
                    // and shown for any other string.
                    if (unitAreaStyle.visible ?: "false" == "false") {
                        hide(unitAreaView)
                    } else {
                        show(unitAreaView)
                        applyPadding(unitAreaView, unitAreaStyle.padding)

                        val backgroundColor = applyAlphaToColor(unitColorHex, unitAlpha)

                        val topLeft = orDefaultInt(0, unitAreaStyle.cornerRadius?.app)
                        val topRight = orDefaultInt(0, unitAreaStyle.cornerRadius?.app)
                        val bottomLeft = orDefaultInt(0, unitAreaStyle.cornerRadius?.app)
                        val bottomRight = orDefaultInt(0, unitAreaStyle.cornerRadius?.app)

                        unitAreaView.background = buildGradientDrawable(
                            backgroundColor = backgroundColor,
                            topLeftRadius = topLeft,
                            topRightRadius = topRight,
                            bottomLeftRadius = bottomLeft,
                            bottomRightRadius = bottomRight
                        )
                    }
                }

                // 🏷️ Unit Tag Style
                if (showTag) {
                    // This styling runs only while showTag is true. When updateTimer or
                    // applyTimerEndText has cleared showTag, the else branch hides the tag.
                    val unitTagStyle = widgetStyles.find { it.name == "unitTag" }?.style
                    if (unitTagStyle != null) {
                        val tagLayout = binding.tagLayout
                        if (unitTagStyle.visible ?: "false" == "false") {
                            hide(tagLayout)
                        } else {
                            show(tagLayout)
                            // tagPosition places the tag within its parent and defaults to left.
                            NdnUtils.setLayoutGravity(binding.tagParentLayout, unitTagStyle.tagPosition ?: "left")
                            // The start colour, end colour and angle come from the tag's bkg, and
                            // the one cornerRadius value is used for all four corners.
                            val gradientStart = extractColor(unitTagStyle.bkg, "start")
                            val gradientEnd = extractColor(unitTagStyle.bkg, "end")
                            val gradientDegree = unitTagStyle.bkg?.degree
                            val topLeft = unitTagStyle.cornerRadius?.app
                            val topRight = unitTagStyle.cornerRadius?.app
                            val bottomLeft = unitTagStyle.cornerRadius?.app
                            val bottomRight = unitTagStyle.cornerRadius?.app
                            val borderColor = unitTagStyle.border?.color
                            val borderAlpha = unitTagStyle.border?.alpha
                            val borderWidth = unitTagStyle.border?.width?.app

                            val tagBackground = buildGradientBackground(
                                gradientStart = gradientStart,
                                gradientEnd = gradientEnd,
                                gradientDegree = gradientDegree,
                                topLeftRadius = topLeft,
                                topRightRadius = topRight,
                                bottomLeftRadius = bottomLeft,
                                bottomRightRadius = bottomRight,
                                borderColor = borderColor,
                                borderAlpha = borderAlpha,
                                borderWidth = borderWidth
                            )
                            binding.tagLayout.background = tagBackground
                            applyPadding(binding.tagLayout, unitTagStyle.padding)
                            // The tag text and the timer text each take their own text style.
                            binding.unitTag.applyTextStyle(unitTagStyle.text)
                            binding.unitTagTimer.applyTextStyle(unitTagStyle.textTimer)

                            // A gap between timer and text is used only for timer tags that have
                            // both a non-blank tagTimerEnd and non-blank tagText. For example, an
                            // interItemPadding of 8 puts dpToPx(8) on each of the two facing
                            // sides; in every other case both margins are 0.
                            var leadingGap = 0
                            val params = productTile?.parameters
                            if (params != null) {
                                if ((params.tagType ?: "text") == "timer" && !isBlank(params.tagTimerEnd) && !isBlank(params.tagText)) {
                                    leadingGap = orDefaultInt(0, unitTagStyle.interItemPadding?.app)
                                }
                            }

                            // With left, the timer sits at the start and the text follows it; with
                            // right, the text sits at the start and the timer follows it. Any
                            // other value leaves both views' existing layout params in place.
                            when (unitTagStyle.timerAlignment ?: "left") {
                                "left" -> {
                                    // New params replace the old ones, so rules set by an earlier
                                    // bind with the other alignment do not carry over.
                                    binding.unitTag.layoutParams = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        addRule(RelativeLayout.CENTER_VERTICAL)
                                        addRule(RelativeLayout.END_OF, binding.unitTagTimer.id)
                                        marginStart = dpToPx(leadingGap)
                                    }

                                    binding.unitTagTimer.layoutParams = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        addRule(RelativeLayout.CENTER_VERTICAL)
                                        addRule(RelativeLayout.ALIGN_PARENT_START)
                                        marginEnd = dpToPx(leadingGap)
                                    }
                                }
                                "right" -> {
                                    binding.unitTag.layoutParams = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        addRule(RelativeLayout.CENTER_VERTICAL)
                                        addRule(RelativeLayout.ALIGN_PARENT_START)
                                        marginEnd = dpToPx(leadingGap)
                                    }

                                    binding.unitTagTimer.layoutParams = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        addRule(RelativeLayout.CENTER_VERTICAL)
                                        addRule(RelativeLayout.END_OF, binding.unitTag.id)
                                        marginStart = dpToPx(leadingGap)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    hide(binding.tagLayout)
                }
                // Read after the tag block, so it reflects any hide or show done just above.
                val tagVisible = isVisible(binding.tagLayout)
                // True when a title is visible and non-blank; otherwise it depends on the tag
                // alone. It is computed before the title's own style runs below, so it sees the
                // title's visibility as it was left before this step.
                var hasContentAbove = true
                if (!isVisible(binding.unitTitle) || isBlank(binding.unitTitle.text.toString())) {
                    hasContentAbove = tagVisible
                }

                if (hasTitle) {
                    // Unit Title Style
                    val unitTitleStyle = widgetStyles.find { it.name == "unitTitle" }?.style
                    if (unitTitleStyle != null) {
                        val unitTitle = binding.unitTitle
                        if (unitTitleStyle.visible ?: "false" == "false") {
                            hide(unitTitle)
                        } else {
                            show(unitTitle)
                            // The title keeps its top padding only when the tag is visible above
                            // it, and only the top inset is passed.
                            val topPadding = if (tagVisible) unitTitleStyle.padding?.top else null
                            applyPadding(unitTitle, Insets2(top = topPadding))
                            unitTitle.applyTextStyle(unitTitleStyle.text)
                        }
                    }
                } else {
                    hide(binding.unitTitle)
                }

                // Unit Description Style
                if (hasDescription) {
                    val unitDescriptionStyle = widgetStyles.find { it.name == "unitDescription" }?.style
                    if (unitDescriptionStyle != null) {
                        val unitDescription = binding.unitDescription
                        if (unitDescriptionStyle.visible ?: "false" == "false") {
                            hide(unitDescription)
                        } else {
                            show(unitDescription)
                            // The description gets top padding only when a title or tag sits above
                            // it.
                            val topPadding = if (hasContentAbove) unitDescriptionStyle.padding?.top else null
                            applyPadding(unitDescription, Insets2(top = topPadding))
                            unitDescription.applyTextStyle(unitDescriptionStyle.text)
                        }
                    }
                } else {
                    hide(binding.unitDescription)
                }
            } else {
                // Reported only through errorLogListener; when no listener is set, the missing
                // styles produce no report.
                errorLogListener?.onError(Exception("NdnListViewWidget Styles Array not found."))
            }
        }
    }

    /**
     * Cancels only while isTimerActive is true. A null flag or a null timer makes this do nothing.
     */
    fun cancelTimer() {
        countDownTimer?.takeIf { isTimerActive ?: false }?.cancel()
    }

    /**
     * Reattaching restarts a timer cancelled on detach, the same way start does.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countDownTimer != null) {
            updateTimer()
        }
    }

    /**
     * Detaching cancels through cancelTimer, so the isTimerActive gate applies here as well.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }

    /**
     * Binds one product row. It stores the model and flags, picks productTile by index and styles
     * the trailing icon. It then sizes and loads the image or video, lays out the image, text and
     * icon areas, and styles the callout and separator. The layout block reads the trailing icon's
     * visibility, so the icon style has to be applied before that block.
     */
    fun bindWidget(
        widgetToRender: WidgetModel,
        itemIndex: Int?,
        isLastItem: Boolean?,
        isFirstItem: Boolean?,
    ) {
        // setup view parameters
        widgetModel = widgetToRender
        this.itemIndex = itemIndex
        // The products list is indexed with intOrZero(itemIndex). An index outside the list
        // throws, and the cast expects a ProductTile or null.
        productTile = widgetToRender.products[intOrZero(itemIndex)] as ProductTile?
        this.isLastItem = isLastItem ?: false
        this.isFirstItem = isFirstItem ?: false

        val config = widgetModel?.config
        if (config != null) {
            val widgetStyles: MutableList<StyleEntry>? = config.styles

            if (!widgetStyles.isNullOrEmpty()) {
                val unitAreaStyle = widgetStyles.find { it.name == "unitArea" }?.style
                if (unitAreaStyle != null) {
                    // verticalAlignment has to be set before setVerticalAlignment is called for
                    // the trailing icon here and later for the image and text areas.
                    verticalAlignment = unitAreaStyle.verticalAlignment ?: "top"

                    val trailingIconParam = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setVerticalAlignment(this)
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                    // The icon is pinned to the parent end, and the layout cases below place the
                    // other areas against it.
                    binding.trailingIcon.layoutParams = trailingIconParam
                }

                val trailingIconStyle = widgetStyles.find { it.name == "trailingIconStyle" }?.style
                if (trailingIconStyle != null) {
                    val trailingIcon = binding.trailingIcon

                    // A null visible value counts as false and hides the icon. The image and text
                    // layout below checks this visibility.
                    if (trailingIconStyle.visible ?: "false" == "false") {
                        hide(trailingIcon)
                    } else {
                        // Once shown, the icon is tinted from iconColor with SRC_IN, which keeps
                        // its shape and replaces its colours. It then gets a drawable chosen by
                        // iconType; an unknown or null iconType hides it again.
                        show(trailingIcon)

                        // Set tint
                        trailingIconStyle.iconColor?.let { colorHex ->
                            val color = Color.parseColor(colorHex)
                            trailingIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        }

                        // Set icon type
                        when (trailingIconStyle.iconType) {
                            "alert" -> trailingIcon.setImageResource(NdnResources.drawable.ndn_alert)
                            "more" -> trailingIcon.setImageResource(NdnResources.drawable.ndn_more)
                            "chevron_right" -> trailingIcon.setImageResource(NdnResources.drawable.ndn_chevron_right)
                            "chevron_down" -> trailingIcon.setImageResource(NdnResources.drawable.ndn_chevron_down)
                            "arrow" -> trailingIcon.setImageResource(NdnResources.drawable.ndn_arrow_right)
                            else -> hide(trailingIcon)
                        }
                    }
                }
            } else {
                errorLogListener?.onError(Exception("NdnListViewWidget Styles Array not found."))
            }
        }


        // These defaults hold when the config, its styles or the imageArea entry is missing: the
        // radii stay 0, visibility and position stay null, and the image area ends up hidden.
        var imageAreaVisible: String? = null
        var imageAreaPos: String? = null
        var unitBorderColor: String? = null
        var unitBorderAlpha: Double? = null
        var unitBorderWidth: Int? = null
        var topLeftRadius = 0
        var bottomLeftRadius = 0
        var topRightRadius = 0
        var bottomRightRadius = 0

        // 📏 Image Area style
        var imageAreaWidth: Int? = null
        val imageAreaConfig = widgetModel?.config
        if (imageAreaConfig != null) {
            val widgetStyles: MutableList<StyleEntry>? = imageAreaConfig.styles

            if (!widgetStyles.isNullOrEmpty()) {
                val imageAreaStyle = widgetStyles.find { it.name == "imageArea" }?.style
                if (imageAreaStyle != null) {
                    topLeftRadius = intOrZero(imageAreaStyle.individualCornerRadius?.topLeft?.app)
                    topRightRadius =
                        orDefaultInt(0, imageAreaStyle.individualCornerRadius?.topRight?.app)
                    bottomLeftRadius = orDefaultInt(0, imageAreaStyle.individualCornerRadius?.bottomLeft?.app)
                    bottomRightRadius =
                        orDefaultInt(0, imageAreaStyle.individualCornerRadius?.bottomRight?.app)
                    // imageSize is passed through dpToPx here, so the later sizes derived from
                    // imageAreaWidth are already in pixels.
                    imageAreaWidth = dpToPx(orDefaultInt(-2, imageAreaStyle.imageSize?.app))
                    imageAreaVisible = imageAreaStyle.visible ?: "false"
                    // The position defaults to left when the style omits it.
                    imageAreaPos = imageAreaStyle.position?.app ?: "left"
                    // The image area's border width also becomes the image's padding further down.
                    unitBorderColor = imageAreaStyle.border?.color
                    unitBorderAlpha = imageAreaStyle.border?.alpha
                    unitBorderWidth = imageAreaStyle.border?.width?.app
                }
            } else {
                errorLogListener?.onError(Exception("NdnListViewWidget Styles array not found."))
            }
        }

        // image-view's height derived from the image area width
        var imageHeight: Int? = null
        // Set only when the product has a non-empty callout. When it stays false, the style block
        // hides the callout.
        var hasCallout = false

        // 🖼️ Handle product image/video

        productTile?.let { product ->
            val children = product.children
            if (!children.isNullOrEmpty()) {
                // Only the first child is read, cast to WidgetNode. Its source drives both the
                // height and what is shown.
                val imageSource = (children[0] as WidgetNode).source
                if (imageSource != null) {
                    // The height is the width multiplied by invertedAspectRatio and truncated by
                    // toInt. For example, a width of 300 px and a ratio of 0.75 give 225 px.
                    imageHeight = ((orDefaultInt(
                        -2,
                        imageAreaWidth
                    )) * imageSource.invertedAspectRatio).toInt()

                    // adType is compared with video ignoring case, so Video or VIDEO also selects
                    // the player.
                    val isVideo = product.parameters != null &&
                        product.parameters?.adType.equals("video", ignoreCase = true)

                    if (isVideo) {
                        hide(binding.image)
                        show(binding.v2VideoWidget)
                        // Section data is looked up by the model's headerText only when the map is
                        // non-empty; otherwise null is passed.
                        val sectionData = sectionMap?.let { map ->
                            widgetModel?.let { model -> if (map.isNotEmpty()) map[model.headerText] else null }
                        }
                        // The video widget gets the same width, derived height and per-index
                        // placeholder colour that an image would get.
                        binding.v2VideoWidget.bind(
                            widgetModel,
                            product,
                            imageSource,
                            orDefaultInt(-1, imageAreaWidth),
                            orDefaultInt(-2, imageHeight),
                            placeholderHandler.getPlaceholderColor(
                                orDefaultInt(
                                    0,
                                    this.itemIndex
                                )
                            ),
                            sectionData, orDefaultInt(0, this.itemIndex),
                        )
                    } else {
                        show(binding.image)
                        hide(binding.v2VideoWidget)

                        val imageUrl = imageSource.mobileOrWebUrl
                        // When mobileOrWebUrl gives no URL, only a placeholder colour is loaded
                        // into the image view.
                        if (imageUrl != null) {
                            val imageLoader = ImageUrls.getImageLoader() as GlideImageLoader

                            // The same per-index placeholder colour is passed twice, and the four
                            // image-area radii shape the loaded image.
                            imageLoader.loadWithTransform(
                                binding.image,
                                orDefaultInt(-1, imageAreaWidth),
                                orDefaultInt(-2, imageHeight),
                                imageUrl,
                                placeholderHandler.getPlaceholderColor(
                                    orDefaultInt(
                                        0,
                                        this.itemIndex
                                    )
                                ),
                                placeholderHandler.getPlaceholderColor(
                                    orDefaultInt(0, this.itemIndex)
                                ),
                                topLeftRadius,
                                topRightRadius,
                                bottomLeftRadius,
                                bottomRightRadius

                            )
                        } else {
                            val imageLoader = ImageUrls.getImageLoader() as GlideImageLoader
                            val placeholderColor =
                                placeholderHandler.getPlaceholderColor(orDefaultInt(0, this.itemIndex))

                            imageLoader.loadPlaceholder(binding.image, placeholderColor)
                        }
                    }
                }
            } else {
                // A product without children reports an error but still reaches the callout step
                // below.
                errorLogListener?.onError(Exception("NdnListViewWidget Image Source not found"))
            }
            // A non-empty callout is shown here; whether it stays visible depends on the
            // imageCallout style further down.
            val callout = product.parameters.callout
            if (!callout.isNullOrEmpty()) {
                binding.callout.text = callout
                hasCallout = true
            } else {
                hide(binding.callout)
            }
        }

        val layoutConfig = widgetModel?.config
        if (layoutConfig != null) {
            val widgetStyles: MutableList<StyleEntry>? = layoutConfig.styles

            if (!widgetStyles.isNullOrEmpty()) {
                // 📦 Image Area Visibility + Layout
                if (imageAreaVisible ?: "false" == "false") {
                    hide(binding.imageArea)
                } else {
                    show(binding.imageArea)
                    // The image area background carries only the corner radii and border; no fill
                    // colour is passed.
                    val backgroundDrawable = buildGradientDrawable(
                        topLeftRadius = topLeftRadius,
                        topRightRadius = topRightRadius,
                        bottomLeftRadius = bottomLeftRadius,
                        bottomRightRadius = bottomRightRadius,
                        borderColor = unitBorderColor,
                        borderAlpha = unitBorderAlpha,
                        borderWidth = unitBorderWidth
                    )
                    binding.imageArea.background = backgroundDrawable

                    // Configure image size & padding
                    binding.image.apply {
                        // FIT_XY stretches the image to the computed width and height without
                        // keeping its own proportions.
                        scaleType = ImageView.ScaleType.FIT_XY
                        layoutParams.apply {
                            width = orDefaultInt(-2, imageAreaWidth)
                            height = orDefaultInt(-2, imageHeight)
                        }
                        // Padding equal to the border width on every side keeps the image inside
                        // the border drawn by the area background.
                        applyPadding(
                            this,
                            Insets2(
                                AppIntValue(unitBorderWidth),
                                AppIntValue(unitBorderWidth),
                                AppIntValue(unitBorderWidth),
                                AppIntValue(unitBorderWidth)
                            )
                        )
                    }
                }

                // interItem sets the gap between the image, text and icon areas; it is 0 when
                // there is no unitArea entry.
                val unitAreaStyle = widgetStyles.find { it.name == "unitArea" }
                val interItemSpacing = if (unitAreaStyle != null) {
                    intOrZero(unitAreaStyle.style.interItem?.app)
                } else {
                    0
                }

                // Picks a layout from the image position, the image visibility and the trailing
                // icon's visibility. In each left or right case the text area is placed against
                // whichever of the image and icon is visible. Any other position, null included,
                // hides the image area and leaves the text area's params unchanged.
                if (imageAreaPos == "left") {
                    if (imageAreaVisible ?: "false" == "true") {
                        if (isVisible(binding.trailingIcon)) {
                            // Left image with an icon: the image sits at the start, and the text
                            // lies between the image and the icon, with spacing after the image
                            // and before the icon.
                            binding.imageArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.ALIGN_PARENT_START)
                                marginEnd = dpToPx(interItemSpacing)
                            }

                            binding.textArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(
                                    RelativeLayout.START_OF,
                                    binding.trailingIcon.id
                                )
                                addRule(RelativeLayout.END_OF, binding.imageArea.id)
                                marginEnd = dpToPx(interItemSpacing)
                            }
                        } else {
                            // Left image without an icon: the text starts after the image and runs
                            // to the parent end.
                            binding.imageArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.ALIGN_PARENT_START)
                                marginEnd = dpToPx(interItemSpacing)
                            }

                            binding.textArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.END_OF, binding.imageArea.id)
                            }
                        }
                    } else {
                        if (isVisible(binding.trailingIcon)) {
                            // No image but an icon: the text runs from the parent start up to the
                            // icon, with spacing before it.
                            binding.textArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.ALIGN_PARENT_START)
                                addRule(
                                    RelativeLayout.START_OF,
                                    binding.trailingIcon.id
                                )
                                marginEnd = dpToPx(interItemSpacing)
                            }
                        } else {
                            binding.textArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.ALIGN_PARENT_START)
                            }
                        }
                    }
                } else if (imageAreaPos == "right") {
                    if (imageAreaVisible ?: "false" == "true") {
                        if (isVisible(binding.trailingIcon)) {
                            // Right image with an icon: the icon is at the end, the image sits
                            // just before it with spacing on both sides, and the text runs from
                            // the start up to the image.
                            binding.imageArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.START_OF, binding.trailingIcon.id)
                                marginEnd = dpToPx(interItemSpacing)
                                marginStart = dpToPx(interItemSpacing)
                            }

                            binding.textArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.ALIGN_PARENT_START)
                                addRule(RelativeLayout.START_OF, binding.imageArea.id)
                            }
                        } else {
                            // Right image without an icon: the image is pinned to the end, and the
                            // text fills from the start up to it.
                            binding.imageArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.ALIGN_PARENT_END)
                                marginStart = dpToPx(interItemSpacing)
                            }

                            binding.textArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.ALIGN_PARENT_START)
                                addRule(RelativeLayout.START_OF, binding.imageArea.id)
                            }
                        }
                    } else {
                        // The same text placement as the left-position case without an image.
                        if (isVisible(binding.trailingIcon)) {
                            binding.textArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.ALIGN_PARENT_START)
                                addRule(
                                    RelativeLayout.START_OF,
                                    binding.trailingIcon.id
                                )
                                marginEnd = dpToPx(interItemSpacing)
                            }
                        } else {
                            binding.textArea.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setVerticalAlignment(this)
                                addRule(RelativeLayout.ALIGN_PARENT_START)
                            }
                        }
                    }
                } else {
                    // Any other position hides the image area
                    hide(binding.imageArea)
                }

                // 🏷️ Image Callout Style
                if (hasCallout) {
                    // Unlike the other lookups, this keeps the whole entry, and its style is read
                    // only after the null check.
                    val calloutEntry = widgetStyles.find { it.name == "imageCallout" }
                    if (calloutEntry != null) {
                        val calloutStyle = calloutEntry.style
                        val imageCallout = binding.callout
                        if (calloutStyle.visible ?: "false" == "false") {
                            hide(imageCallout)
                        } else {
                            show(imageCallout)
                            applyPadding(imageCallout, calloutStyle.padding)

                            val margin = calloutStyle.margin
                            // The cast requires the callout's parent to give it ConstraintLayout
                            // params. The margins are written in pixels through dpToPx and the
                            // params are reassigned, so the view lays out again.
                            val layoutParams = imageCallout.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.leftMargin = dpToPx(orDefaultInt(0, margin?.left?.app))
                            layoutParams.topMargin = dpToPx(orDefaultInt(0, margin?.top?.app))
                            layoutParams.rightMargin = dpToPx(orDefaultInt(0, margin?.right?.app))
                            layoutParams.bottomMargin = dpToPx(orDefaultInt(0, margin?.bottom?.app))
                            imageCallout.layoutParams = layoutParams

                            // Without a bottom margin the callout's bottom corners follow the image's corners
                            val bottomMargin = dpToPx(orDefaultInt(0, calloutStyle.margin?.bottom?.app))
                            // Example: with a bottom margin of 0 and image bottom radii of 12, the
                            // callout's bottom corners use 12 while its top corners use the
                            // callout's own cornerRadius.
                            val calloutBottomLeftRadius: Int? = if (bottomMargin == 0) {
                                bottomLeftRadius
                            } else {
                                calloutStyle.cornerRadius?.app
                            }
                            val calloutBottomRightRadius: Int? = if (bottomMargin == 0) {
                                bottomRightRadius
                            } else {
                                calloutStyle.cornerRadius?.app
                            }

                            val background = buildGradientBackground(
                                gradientStart = extractColor(calloutStyle.bkg, "start"),
                                gradientEnd = extractColor(calloutStyle.bkg, "end"),
                                gradientDegree = calloutStyle.bkg?.degree,
                                topLeftRadius = calloutStyle.cornerRadius?.app,
                                topRightRadius = calloutStyle.cornerRadius?.app,
                                bottomLeftRadius = calloutBottomLeftRadius,
                                bottomRightRadius = calloutBottomRightRadius,
                                borderColor = calloutStyle.border?.color,
                                borderAlpha = calloutStyle.border?.alpha,
                                borderWidth = calloutStyle.border?.width?.app
                            )

                            imageCallout.background = background
                            imageCallout.applyTextStyle(calloutStyle.text)
                        }
                    }
                } else {
                    hide(binding.callout)
                }

            } else {
                errorLogListener?.onError(Exception("NdnListViewWidget Styles Array not found."))
            }
        }

        // The last row gets no separator, whatever the style says.
        if (this.isLastItem) {
            hide(binding.separator)
        } else {
            val separatorConfig = widgetModel?.config
            if (separatorConfig != null) {
                val widgetStyles: MutableList<StyleEntry>? = separatorConfig.styles

                if (!widgetStyles.isNullOrEmpty()) {
                    val styleContainer = widgetStyles.find { it.name == "separatorStyle" }?.style

                    if (styleContainer != null) {
                        val unitSeparator = binding.separator
                        if (styleContainer.visible ?: "false" == "false") {
                            hide(unitSeparator)
                        } else {
                            show(unitSeparator)
                            applyMargins(unitSeparator, styleContainer.margin)

                            // separatorHeight goes through orDefaultInt with 1, and the same value
                            // sets the view's height through dpToPx below.
                            val height = orDefaultInt(1, styleContainer.separatorHeight?.app)

                            if (height > 0) {
                                // endpoints defaults to square. Only round draws a gradient, with
                                // a radius of height / 2 using integer division, so a height of 5
                                // gives a radius of 2.
                                val isRound = styleContainer.endpoints ?: "square" == "round"

                                if (isRound) {
                                    // Use ?. to handle null safely
                                    val gradientStart =
                                        styleContainer.separatorColor?.colorStart ?: "#001325"
                                    val gradientEnd =
                                        styleContainer.separatorColor?.colorEnd ?: "#001325"
                                    val cornerRadius = height / 2

                                    unitSeparator.background = buildGradientDrawable(
                                        backgroundColor = gradientStart,
                                        gradientEnd = gradientEnd,
                                        gradientDegree = 0,
                                        topLeftRadius = cornerRadius,
                                        topRightRadius = cornerRadius,
                                        bottomLeftRadius = cornerRadius,
                                        bottomRightRadius = cornerRadius
                                    )
                                } else {
                                    // Square ends use only colorStart, as a flat colour.
                                    unitSeparator.setBackgroundColor(
                                        Color.parseColor(
                                            styleContainer.separatorColor?.colorStart ?: "#001325"
                                        )
                                    )
                                }
                            }
                            // Width and height are set even when the height is 0 or less; in that
                            // case no background is drawn above.
                            unitSeparator.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            unitSeparator.layoutParams.height = dpToPx(height)
                        }
                    }
                } else {
                    errorLogListener?.onError(Exception("NdnListViewWidget Styles Array not found."))
                }
            }
        }

        // Timer end is given in seconds
        expiryDate = Date(NdnUtils.toEpochSeconds(productTile?.parameters?.tagTimerEnd) * 1000L)

        // expiryDate has to be set before this call, because updateTimer measures the remaining
        // time against it. updateTimer also runs before applyStyles because it may clear showTag,
        // which decides whether applyStyles styles the tag or hides it.
        updateTimer()
        applyStyles()
    }

    /**
     * Registers this view with the owner's lifecycle; start and stop below are the
     * MyLifecycleObserver hooks this class overrides.
     */
    fun setLifeCycle(lifecycle: LifecycleOwner) {
        lifecycleOwner = lifecycle
        lifecycle.lifecycle?.addObserver(this)
    }

    /**
     * Reruns the countdown only when a timer was created before. updateTimer recomputes the
     * remaining time from expiryDate, so time that passed while stopped is already counted.
     */
    override fun start() {
        if (countDownTimer != null) {
            updateTimer()
        }
    }

    /**
     * Writes the same field that mTimer exposes. A non-null value is what lets start and attach
     * rerun updateTimer.
     */
    fun setCountDownTimer(countDownTimer: CountDownTimer?) {
        this.countDownTimer = countDownTimer
    }

    /**
     * Errors for missing styles and missing image sources are reported through this listener; null
     * turns reporting off.
     */
    fun setErrorLogListener(errorLogListener: NdnSdk.ErrorCallbacks?) {
        this.errorLogListener = errorLogListener
    }

    // Gson is not used by this widget.
    fun setGson(gson: Gson) {
    }

    /**
     * Read only when a video product is bound.
     */
    fun setSectionMap(sectionMap: Map<String, InventoryItem>?) {
        this.sectionMap = sectionMap
    }

    fun setVisitorListener(visitListener: ImpressionCallback?) {
        this.visitListener = visitListener
    }

    fun setWidgetClickListener(widgetClickListener: NdnSdk.WidgetCallback?) {
        this.widgetClickListener = widgetClickListener
    }

    /**
     * Cancels through cancelTimer, so nothing is stopped unless isTimerActive is true.
     */
    override fun stop() {
        cancelTimer()
    }
}
