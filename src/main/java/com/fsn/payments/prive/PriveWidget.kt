/*
 * Shows a rewards panel inside a FrameLayout. It inflates a layout, binds its children by hand,
 * and then restyles them from a PriveDataModel. Data enters through setPriveDataFromCart or
 * setPriveDataFromConfirmationScreen. Each stores the model and the confirmationPage flag, then
 * redraws texts and tier visuals from the priveBand string. setUpdatedLayout switches to a compact
 * layout and reads the same stored band, so calling it before either setter styles the panel as a
 * non-member. The info icon, the description's right drawable and the link open either a
 * PriveInfoBottomSheet or a web activity, using the stored model, flag and remoteUrl.
 */
package com.fsn.payments.prive

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.custom_views.DashedLineView
import com.fsn.payments.databinding.PriveWidgetBinding
import com.fsn.payments.enums.CornerType
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.setBackground
import com.fsn.payments.infrastructure.util.extension.setHeightWidth
import com.fsn.payments.infrastructure.util.extension.setMargin
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.model.prive.PriveDataModel
import com.fsn.payments.model.prive.RewardsDTO
import com.fsn.payments.model.prive.rewardRoundToString
import com.fsn.payments.model.prive.toPriveDataModelFromCart
import com.fsn.payments.utils.setOnClickAction
import java.text.DecimalFormat

class PriveWidget : FrameLayout {

    /**
     * Holds the last sheet created, so openBottomSheet can dismiss it while visible before
     * building a new one.
     */
    private var _priveInfoBottomSheet: PriveInfoBottomSheet? = null
    /**
     * Used for inflation, for finding the fragment manager and for launching the web activity;
     * updateContext can replace it after construction.
     */
    private var mContext: Context? = null
    /**
     * Assigned only when init finds every child; init throws otherwise, so after construction it
     * is set even though every access uses safe calls.
     */
    private var appPriveWidgetBinding: PriveWidgetBinding? = null
    /**
     * False after the cart setter and true after the confirmation setter; it picks the title, the
     * visible views and whether the link opens anything.
     */
    private var forConfirmationPage = false

    /**
     * Null when the cart DTO is null; isNonPriveMember treats a null model as a non-member.
     */
    private var priveDataModel: PriveDataModel? = null
    /**
     * Prints the multiplier with at most two decimals and no trailing zeros: 3.0 becomes "3" and
     * 2.5 stays "2.5".
     */
    private val decimalFormat = DecimalFormat("#.##")

    /**
     * Opened by the link on the confirmation page; an empty value makes the link do nothing.
     */
    var remoteUrl: String = ""

    constructor(context: Context) : super(context) {
        // mContext must be set before init, because init gets the LayoutInflater from it.
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        mContext = context
        init()
    }

    /**
     * Replaces the logo backdrop with a solid fill in the given color and 16px corners; a later
     * call overwrites any background set earlier.
     */
    private fun addBackAndCornerToPriveView(colorId: Int) {
        val gd = GradientDrawable()
        gd.setColor(ContextCompat.getColor(context, colorId))
        gd.cornerRadius = 16f
        appPriveWidgetBinding?.viewPriveLogoBackground?.background = gd
    }

    /**
     * Gives the outer frame a transparent fill and a 2px stroke in the given color, which draws an
     * outline around the panel.
     */
    private fun addBackgroundToPriveView(colorId: Int) {
        val gd = GradientDrawable()
        gd.setColor(ContextCompat.getColor(context, android.R.color.transparent))
        gd.cornerRadius = 16f
        gd.setStroke(2, ContextCompat.getColor(context, colorId))
        appPriveWidgetBinding?.viewBackgroundPrive?.background = gd
    }

    /**
     * Called only on the confirmation page for members; the icon opens the same sheet as the
     * description drawable.
     */
    private fun infoIconClick() {
        appPriveWidgetBinding?.imgInfoPrive?.visible()
        appPriveWidgetBinding?.imgInfoPrive?.setOnClickAction {
            handleInfoOnClick()
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so the inflated root
     * becomes this FrameLayout's only child.
     */
    private fun init() {
        val inflater: LayoutInflater =
            mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(
            AppResources.LayoutIds.app_prive_widget,
            this,
            false
        )
        addView(view)

        // Looks up every required child; the id of the first missing one is reported
        var missingId = AppResources.ViewIds.dotted_line_view
        // Any lookup that finds nothing returns from this labelled lambda and falls through to the
        // throw below, with missingId still naming that view.
        run bind@{
            val dottedLineView =
                ViewBindings.findChildViewById<DashedLineView>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.flow_Layout
            val flowLayout = ViewBindings.findChildViewById<Flow>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.guideline
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.imgInfoPrive
            val imgInfoPrive =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.imgPriveLogo
            val imgPriveLogo =
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.lytMainPrive
            val lytMainPrive =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.prive_space
            val priveSpace = ViewBindings.findChildViewById<Space>(view, missingId) ?: return@bind
            // The layout root must be a ConstraintLayout, otherwise this cast throws before the
            // binding is built.
            val rootLayout = view as ConstraintLayout
            missingId = AppResources.ViewIds.txtPriveConfirmationDesc
            val txtPriveConfirmationDesc =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.txtPriveDesc
            val txtPriveDesc =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.txtPriveLink
            val txtPriveLink =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.txtPriveTitle
            val txtPriveTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.viewBackgroundPrive
            val viewBackgroundPrive =
                ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = AppResources.ViewIds.view_prive_logo_background
            val viewPriveLogoBackground =
                ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind

            appPriveWidgetBinding = PriveWidgetBinding(
                rootLayout,
                dottedLineView,
                flowLayout,
                imgInfoPrive,
                imgPriveLogo,
                lytMainPrive,
                priveSpace,
                txtPriveConfirmationDesc,
                txtPriveDesc,
                txtPriveLink,
                txtPriveTitle,
                viewBackgroundPrive,
                viewPriveLogoBackground
            )
            // Returns from init itself, not just from the lambda, so the throw is reached only
            // when a lookup fails.
            return
        }
        // Turns the numeric id into its resource name so the exception message says which view is
        // absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun handleInfoOnClick() {
        openBottomSheet()
    }

    /**
     * True for "non_prive", "non_member", a null band or a null model; any other band, including
     * an unknown string, counts as a member.
     */
    private fun isNonPriveMember(): Boolean {
        return priveDataModel?.priveBand?.let {
            it == NON_PRIVE || it == NON_MEMBER
        } ?: true
    }

    /**
     * Dismisses a visible earlier sheet first. When there is no model it returns right after that,
     * so no new sheet is made. The sheet is shown only if mContext is an AppCompatActivity; with
     * any other context it is created and given arguments but never shown.
     */
    fun openBottomSheet() {
        if (_priveInfoBottomSheet?.isVisible == true) {
            _priveInfoBottomSheet?.dismiss()
        }
        val data = priveDataModel ?: return
        val isOnPaymentPageOrNot = forConfirmationPage

        _priveInfoBottomSheet = PriveInfoBottomSheet()

        val args = Bundle()
        // The model and the confirmation flag travel to the sheet as fragment arguments under
        // these two keys.
        args.putParcelable("prive_data", data)
        args.putBoolean("forConfirmationPage", isOnPaymentPageOrNot)
        _priveInfoBottomSheet?.arguments = args
        (mContext as? AppCompatActivity)?.supportFragmentManager?.let { manager ->
            _priveInfoBottomSheet?.show(manager, "PriveInfoBottomSheet")
        }
    }

    /**
     * Only platinum and gold get their own colors; silver, non-member, unknown and null bands all
     * get the silver revamp color.
     */
    private fun returnPriveBandColor(): Int {
        return when (priveDataModel?.priveBand) {
            PLATINUM_MEMBER -> {
                AppResources.ColorRes.prive_platinum_color
            }

            GOLD_MEMBER -> {
                AppResources.ColorRes.prive_gold_color_revamp
            }

            else -> {
                AppResources.ColorRes.prive_silver_color_revamp
            }
        }
    }

    /**
     * Cart and payment screens both round only the bottom corners; the address screen rounds none.
     * A null or other screen code leaves the background untouched. CORNER_RADIUS of 7 is converted
     * from dp to px first.
     */
    private fun setBackgroundAccToScreenType(screenType: Int?) {
        when (screenType) {
            CART_SCREEN -> {
                appPriveWidgetBinding?.lytMainPrive?.setBackground(
                    CornerType.BOTTOM_CORNER_ROUNDED,
                    ContextCompat.getColor(context, returnPriveBandColor()),
                    CommonUtils.convertDpToPx(context, CORNER_RADIUS),
                    0,
                    0
                )
            }

            PAYMENT_SCREEN -> {
                appPriveWidgetBinding?.lytMainPrive?.setBackground(
                    CornerType.BOTTOM_CORNER_ROUNDED,
                    ContextCompat.getColor(context, returnPriveBandColor()),
                    CommonUtils.convertDpToPx(context, CORNER_RADIUS),
                    0,
                    0
                )
            }

            ADDRESS_SCREEN -> {
                appPriveWidgetBinding?.lytMainPrive?.setBackground(
                    CornerType.NO_CORNER_ROUNDED,
                    ContextCompat.getColor(context, returnPriveBandColor()),
                    CommonUtils.convertDpToPx(context, CORNER_RADIUS),
                    0,
                    0
                )
            }
        }
    }

    /**
     * With no model nothing changes, so the views keep their inflated state. Otherwise texts are
     * set before the tier visuals, and any band other than the three tiers takes the non-member
     * look.
     */
    private fun setPriveLogoBackgroundColorAndImage() {
        if (priveDataModel == null) return

        setTitleAndDesc()

        when (priveDataModel?.priveBand) {
            SILVER_MEMBER -> {
                showSilverMember()
            }

            GOLD_MEMBER -> {
                showGoldMember()
            }

            PLATINUM_MEMBER -> {
                showPlatinumMember()
            }

            else -> {
                showNonPriveMember()
            }
        }
    }

    /**
     * The title branches are checked in order, so a multiplier above 1 wins even on the
     * confirmation page. toInt truncates: 1.5 becomes 1 and shows no multiplier message, while 2.0
     * becomes 2 and shows it.
     */
    private fun setTitleAndDesc() {
        appPriveWidgetBinding?.txtPriveTitle?.visible()
        if ((priveDataModel?.cartRewardsMultiplier?.toInt() ?: 0) > 1) {
            appPriveWidgetBinding?.txtPriveTitle?.text =
                PaymentLanguageHelper.getStringFromResourceId(
                    context,
                    AppResources.StringRes.prive_multiplier_message,
                    decimalFormat.format(priveDataModel?.cartRewardsMultiplier)
                )
        } else if (forConfirmationPage) {
            // On the confirmation page with no multiplier the title is hidden. The confirmation
            // text then gets its own margins, 12 left and 24 top, in raw pixels.
            appPriveWidgetBinding?.txtPriveTitle?.gone()
            appPriveWidgetBinding?.txtPriveConfirmationDesc?.let { confirmationDesc ->
                val marginLayoutParams =
                    confirmationDesc.layoutParams as ViewGroup.MarginLayoutParams

                marginLayoutParams.setMargins(12, 24, 0, 0)
                confirmationDesc.layoutParams = marginLayoutParams
            }
        } else {
            // On the cart path without a multiplier, the message wording depends only on
            // membership.
            val stringId = if (isNonPriveMember()) {
                AppResources.StringRes.prive_redeem_message
            } else {
                AppResources.StringRes.prive_redeem_message_for_prive
            }

            appPriveWidgetBinding?.txtPriveTitle?.text =
                PaymentLanguageHelper.getStringFromResourceId(context, stringId)
        }


        // Runs only when rewardPointsReceived is set; otherwise the description views keep
        // whatever visibility they already had.
        priveDataModel?.rewardPointsReceived?.let {
            if (forConfirmationPage) {
                showConfirmationViews()
                // Members also get the info icon wired to the sheet; for non-members this branch
                // leaves the icon as it was.
                if (!isNonPriveMember()) {
                    infoIconClick()
                }
                // The point count is rounded to text by rewardRoundToString before it is inserted
                // into the message.
                appPriveWidgetBinding?.txtPriveConfirmationDesc?.text =
                    PaymentLanguageHelper.getStringFromResourceId(
                        context,
                        AppResources.StringRes.prive_reward_point_confirmation_message,
                        it.rewardRoundToString()
                    )
            } else {
                showCartPriveViews()
                appPriveWidgetBinding?.txtPriveDesc?.text =
                    PaymentLanguageHelper.getStringFromResourceId(
                        context,
                        AppResources.StringRes.prive_earn_reward_point,
                        it.rewardRoundToString()
                    )
            }
        }
    }

    /**
     * Cart mode: only the earn-points description shows, while the icon, the confirmation text and
     * the link are hidden.
     */
    private fun showCartPriveViews() {
        appPriveWidgetBinding?.txtPriveDesc?.visible()
        appPriveWidgetBinding?.imgInfoPrive?.gone()
        appPriveWidgetBinding?.txtPriveConfirmationDesc?.gone()
        appPriveWidgetBinding?.txtPriveLink?.gone()
    }

    /**
     * Confirmation mode: the plain description is hidden and the confirmation text and link are
     * shown. The link text depends on membership, and tapping it goes through openPriveLink.
     */
    private fun showConfirmationViews() {
        appPriveWidgetBinding?.txtPriveDesc?.gone()
        appPriveWidgetBinding?.txtPriveConfirmationDesc?.visible()
        appPriveWidgetBinding?.txtPriveLink?.visible()

        val textRes = if (isNonPriveMember()) {
            AppResources.StringRes.prive_learn_more_new_member
        } else {
            AppResources.StringRes.prive_learn_more
        }
        appPriveWidgetBinding?.txtPriveLink?.text =
            PaymentLanguageHelper.getStringFromResourceId(context, textRes)

        appPriveWidgetBinding?.txtPriveLink?.setOnClickAction {
            openPriveLink()
        }
    }

    /**
     * Sets the gold backdrop, logo and outline. The rounded fill from addBackAndCornerToPriveView
     * replaces the background assigned just above.
     */
    private fun showGoldMember() {
        appPriveWidgetBinding?.viewPriveLogoBackground?.background =
            ContextCompat.getDrawable(context, AppResources.ColorRes.prive_gold_color)
        addBackAndCornerToPriveView(AppResources.ColorRes.prive_gold_color)
        appPriveWidgetBinding?.imgPriveLogo?.visible()
        appPriveWidgetBinding?.imgPriveLogo?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                AppResources.DrawableRes.ic_prive_gold_logo
            )
        )
        addBackgroundToPriveView(AppResources.ColorRes.prive_gold_strike_color)
    }

    /**
     * Non-members get no logo or backdrop, only the silver outline.
     */
    private fun showNonPriveMember() {
        appPriveWidgetBinding?.viewPriveLogoBackground?.gone()
        appPriveWidgetBinding?.imgPriveLogo?.gone()
        addBackgroundToPriveView(AppResources.ColorRes.prive_silver_strike_color)
    }

    /**
     * Same steps as gold, using platinum colors, the platinum logo and the platinum outline.
     */
    private fun showPlatinumMember() {
        appPriveWidgetBinding?.viewPriveLogoBackground?.background =
            ContextCompat.getDrawable(context, AppResources.ColorRes.prive_platinum_color)
        addBackAndCornerToPriveView(AppResources.ColorRes.prive_platinum_color)
        appPriveWidgetBinding?.imgPriveLogo?.visible()
        appPriveWidgetBinding?.imgPriveLogo?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                AppResources.DrawableRes.ic_prive_platinum_logo
            )
        )
        addBackgroundToPriveView(AppResources.ColorRes.prive_platinum_strike_color)
    }

    /**
     * Same steps as gold, using silver colors, the pink logo and the silver outline.
     */
    private fun showSilverMember() {
        appPriveWidgetBinding?.viewPriveLogoBackground?.background =
            ContextCompat.getDrawable(context, AppResources.ColorRes.prive_silver_color)
        addBackAndCornerToPriveView(AppResources.ColorRes.prive_silver_color)
        appPriveWidgetBinding?.imgPriveLogo?.visible()
        appPriveWidgetBinding?.imgPriveLogo?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                AppResources.DrawableRes.ic_prive_pink_logo
            )
        )
        addBackgroundToPriveView(AppResources.ColorRes.prive_silver_strike_color)
    }

    /**
     * In the compact layout, members get a white rounded backdrop behind their logo. Other bands
     * make the backdrop visible again, since showNonPriveMember hid it, show the non-member
     * drawable in it and hide the logo.
     */
    private fun updateCornerAndIconAccordingToTheBand() {
        when (priveDataModel?.priveBand) {
            SILVER_MEMBER, GOLD_MEMBER, PLATINUM_MEMBER -> {
                addBackAndCornerToPriveView(AppResources.ColorRes.paymentColorWhite)
            }

            else -> {
                appPriveWidgetBinding?.viewPriveLogoBackground?.visible()
                appPriveWidgetBinding?.viewPriveLogoBackground?.background =
                    ContextCompat.getDrawable(
                        context,
                        AppResources.DrawableRes.ic_prive_non_member
                    )
                appPriveWidgetBinding?.imgPriveLogo?.gone()
            }
        }
    }

    /**
     * Android calls onFinishInflate after XML inflation, so the description's touch handler is
     * attached only for widgets declared in a layout file.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        rewardTextDrawableInfoClick()
    }

    /**
     * A null DTO leaves the model null, so the redraw that follows returns at once and changes
     * nothing.
     */
    fun setPriveDataFromCart(rewardsDTO: RewardsDTO?) {
        priveDataModel = rewardsDTO?.toPriveDataModelFromCart()
        forConfirmationPage = false
        setPriveLogoBackgroundColorAndImage()
    }

    fun setPriveDataFromConfirmationScreen(
        priveTier: String,
        rewardRuleDescription: String,
        totalRewardPointsToBeCredited: Double,
        rewardMultiplier: Double,
        remoteUrl: String
    ) {
        // Stored before the redraw, so the link wired during it opens this URL.
        this.remoteUrl = remoteUrl

        forConfirmationPage = true

        // The model is built from the raw confirmation values; fields not passed keep their
        // defaults.
        priveDataModel = PriveDataModel(
            rewardPointsReceived = totalRewardPointsToBeCredited,
            cartRewardsMultiplier = rewardMultiplier,
            commonRulesDescription = rewardRuleDescription,
            priveBand = priveTier
        )

        setPriveLogoBackgroundColorAndImage()
    }

    /**
     * Does nothing unless the flag is true. If mContext is null, only the widget's own margins are
     * reset.
     */
    fun setUpdatedLayout(newPriceDetailSection: Boolean?, screenType: Int?) {
        if (newPriceDetailSection == true) {
            setMargin(0, 0, 0, 0)
            mContext?.let { context ->
                appPriveWidgetBinding?.dottedLineView?.visible()
                // Clearing the outline lets the screen-type background on lytMainPrive show
                // instead.
                appPriveWidgetBinding?.viewBackgroundPrive?.background = null

                // The screen code must be CART_SCREEN, ADDRESS_SCREEN or PAYMENT_SCREEN for any
                // background to be applied here.
                setBackgroundAccToScreenType(screenType)

                appPriveWidgetBinding?.imgPriveLogo?.let { imageView ->
                    imageView.setHeightWidth(24, 29)
                    imageView.setMargin(0, 0, 10, 0)
                }

                appPriveWidgetBinding?.viewPriveLogoBackground?.let { logoBackground ->
                    logoBackground.setHeightWidth(
                        IMAGE_PRIVE_BG_HEIGHT_WIDTH,
                        IMAGE_PRIVE_BG_HEIGHT_WIDTH
                    )
                    logoBackground.setMargin(
                        IMAGE_PRIVE_BG_LEFT_MARGIN, 0, IMAGE_PRIVE_BG_BOTTOM_MARGIN,
                        IMAGE_PRIVE_BG_TOP_MARGIN
                    )
                }

                // This right-hand drawable is the one handleRewardTextTouch measures at index
                // DRAWABLE_RIGHT to find its click area.
                appPriveWidgetBinding?.txtPriveDesc?.let {
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, AppResources.DrawableRes.ic_payment_information,
                        0
                    )
                    // DRAWABLE_PADDING of 4 is converted from dp to px, then truncated to an Int.
                    it.compoundDrawablePadding =
                        CommonUtils.convertDpToPx(context, DRAWABLE_PADDING).toInt()
                }

                // Must run after the logo sizing above, because it replaces the backdrop's
                // background based on the stored band.
                updateCornerAndIconAccordingToTheBand()

                appPriveWidgetBinding?.flowLayout?.apply {
                    // The Flow orders the description before the title. A missing view contributes
                    // id 0.
                    referencedIds = intArrayOf(
                        appPriveWidgetBinding?.txtPriveDesc?.id ?: 0,
                        appPriveWidgetBinding?.txtPriveTitle?.id ?: 0
                    )
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    // The same 8dp value sets both the Flow's top margin and the Space height
                    // below.
                    params.topMargin =
                        CommonUtils.convertDpToPx(context, FLOW_LAYOUT_TOP_MARGIN).toInt()
                    layoutParams = params
                }

                appPriveWidgetBinding?.priveSpace?.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.height =
                        CommonUtils.convertDpToPx(context, FLOW_LAYOUT_TOP_MARGIN).toInt()
                    layoutParams = params
                }
            }
        }
    }

    /**
     * Later sheet and link actions use the new context; the view is not inflated again.
     */
    fun updateContext(context: Context) {
        mContext = context
    }

    private fun rewardTextDrawableInfoClick() {
        appPriveWidgetBinding?.txtPriveDesc?.setOnTouchListener { view, motionEvent ->
            handleRewardTextTouch(view, motionEvent)
        }
    }

    // Opens the info sheet when the touch lands on the right compound drawable
    private fun handleRewardTextTouch(view: View?, event: MotionEvent?): Boolean {
        // Worked example: with width at 300 and a right drawable 40 wide, clickArea is 260, and a
        // press with x of 260 or more opens the sheet.
        val drawableRight = appPriveWidgetBinding?.txtPriveDesc?.width
        // Index DRAWABLE_RIGHT selects the right compound drawable; with no right drawable this is
        // null and no click area exists.
        val drawableIntrinsicWidth = appPriveWidgetBinding?.txtPriveDesc?.compoundDrawables?.get(
            DRAWABLE_RIGHT
        )?.bounds?.width()
        val clickArea =
            if (drawableIntrinsicWidth == null || drawableRight == null) null else drawableRight - drawableIntrinsicWidth

        // Only ACTION_DOWN is checked, so the sheet opens on the press rather than on release.
        if (event?.action == MotionEvent.ACTION_DOWN && clickArea != null) {
            if (event.x >= clickArea) {
                openBottomSheet()
            }
        }
        // Returning false leaves the event to the TextView's normal touch handling.
        return false
    }


    /**
     * Works only on the confirmation page with a non-empty URL. The target activity is found by
     * class name at runtime, and a missing class is caught and printed instead of crashing. Falls
     * back to the view's context when mContext is null.
     */
    private fun openPriveLink() {
        if (forConfirmationPage) {
            if (remoteUrl.isNotEmpty()) {
                // The URL goes under INTENT_PRIVE_URL, with the can-go-back flag set to false.
                val mData = Bundle().apply {
                    putString(INTENT_PRIVE_URL, remoteUrl)
                    putBoolean(INTENT_WEBVIEW_CAN_GO_BACK, false)
                }
                try {
                    val launchContext = if (mContext == null) {
                        context
                    } else {
                        mContext!!
                    }
                    val intent = Intent(launchContext, Class.forName(WEBVIEW_ACTIVITY_PATH))
                        .putExtras(mData)
                    launchContext.startActivity(intent)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {

        /**
         * priveBand is compared to these strings exactly, so case or spelling differences fall to
         * the non-member branches.
         */
        private const val GOLD_MEMBER = "gold"

        private const val SILVER_MEMBER = "silver"
        private const val PLATINUM_MEMBER = "platinum"
        private const val NON_PRIVE = "non_prive"
        private const val NON_MEMBER = "non_member"

        /**
         * Screen codes that setUpdatedLayout passes to setBackgroundAccToScreenType.
         */
        private const val CART_SCREEN = 1
        private const val ADDRESS_SCREEN = 2
        private const val PAYMENT_SCREEN = 3

        private const val WIDGET_TOP_MARGIN = 16
        /**
         * These two are dp values converted to px with CommonUtils.convertDpToPx.
         */
        private const val CORNER_RADIUS = 7
        private const val DRAWABLE_PADDING = 4
        /**
         * Index of the right drawable in a TextView's left, top, right, bottom compoundDrawables
         * array.
         */
        private const val DRAWABLE_RIGHT = 2

        private const val IMAGE_PRIVE_WIDTH = 29
        private const val IMAGE_PRIVE_HEIGHT = 24
        private const val IMAGE_PRIVE_TOP_MARGIN = 10

        /**
         * Passed to setMargin and setHeightWidth for the logo backdrop in the compact layout.
         */
        private const val IMAGE_PRIVE_BG_LEFT_MARGIN = 20
        private const val IMAGE_PRIVE_BG_TOP_MARGIN = 6
        private const val IMAGE_PRIVE_BG_BOTTOM_MARGIN = 6
        private const val IMAGE_PRIVE_BG_HEIGHT_WIDTH = 40

        private const val FLOW_LAYOUT_TOP_MARGIN = 8
        /**
         * Class name loaded by reflection in openPriveLink.
         */
        private const val WEBVIEW_ACTIVITY_PATH = "com.fsn.nykaa.activities.OfferLandingActivity"

        /**
         * Extra keys put into the web activity's intent.
         */
        private const val INTENT_WEBVIEW_CAN_GO_BACK = "webview_url_can_go_back"
        private const val INTENT_PRIVE_URL = "offer_url"
    }
}
