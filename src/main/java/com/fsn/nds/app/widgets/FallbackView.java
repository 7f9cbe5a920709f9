/*
 * A layout that shows error and empty screens in one of two sections. The common section has an
 * icon, title, subtitle and up to three buttons; the empty-state section is filled from remote
 * screen configuration. showError picks an EmptyStateType from an ApiError's type and code, then
 * usually calls showErrorState. showErrorState either fills the common section from the enum's
 * resources and the error's ErrorState, or, for custom types, looks up remote config and hands the
 * item to the ActionListener or fills the empty-state section. Buttons carry their EmptyStateType
 * or Action as a tag and report clicks through FallbackViewClickListener or ClickActionListener.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener;
import com.fsn.nds.app.objects.Action;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorState;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.infrastructure.CrashlyticsLog;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;

public class FallbackView extends RelativeLayout {

    /**
     * This is the resource id meaning none: an icon, title, subtitle or action title equal to it
     * hides its view.
     */
    public static final int NONE = 0;
    public View commonEmptyView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subTitleView;
    public Button primaryButton;
    public Button secondaryButton;
    public Button tertiaryButton;
    public View emptyStateView;
    public Button emptyActionButton;
    public ImageView emptyIconView;
    public TextView emptyTitleView;
    public TextView emptyMessageView;

    /**
     * Set through setActionListener; showErrorState calls its showErrorLandingPage only when it is
     * non-null.
     */
    public ActionListener actionListener;

    public TextView messageView, refIdView;

    /**
     * Most showError branches record the chosen type here; BaseView.showLoader resets it to
     * Default.
     */
    public EmptyStateType currentType = EmptyStateType.Default;

    public FallbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FallbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    // region : HELPERS

    public final void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the children join this layout directly, so the lookups below
        // search this view's subtree.
        View v = inflater.inflate(R.layout.layout_fallback_view, this, true);
        commonEmptyView = v.findViewById(R.id.layout_common_empty_view);
        iconView = v.findViewById(R.id.img_icon);
        titleView = v.findViewById(R.id.txt_common_title);
        subTitleView = v.findViewById(R.id.txt_common_sub_title);
        primaryButton = v.findViewById(R.id.btn_action_primary);
        secondaryButton = v.findViewById(R.id.btn_action_secondary);
        tertiaryButton = v.findViewById(R.id.btn_action_tertiary);


        emptyStateView = v.findViewById(R.id.layout_empty_state);
        emptyActionButton = v.findViewById(R.id.btn_action_empty);
        emptyIconView = v.findViewById(R.id.img_icon_empty);
        emptyTitleView = v.findViewById(R.id.txt_title_empty);
        emptyMessageView = v.findViewById(R.id.txt_message_empty);

        messageView = v.findViewById(R.id.txt_message);
        refIdView = v.findViewById(R.id.txt_ref_id);
    }

    public static void setTextOrHide(TextView view, String text) {
        // TextUtils.isEmpty treats null and "" alike; either one hides the view and leaves its
        // previous text in place.
        if (TextUtils.isEmpty(text)) view.setVisibility(GONE);
        else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    private void setIcon(@DrawableRes int iconRes) {
        if (iconRes != NONE) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else iconView.setVisibility(GONE);
    }

    private void setTitle(@StringRes int textRes) {
        if (textRes == NONE) titleView.setVisibility(GONE);
        else {
            titleView.setText(textRes);
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * The String overloads hide on null or empty text, while the int overloads hide only on NONE.
     */
    private void setTitle(String text) {
        setTextOrHide(titleView, text);
    }

    private void setSubTitle(@StringRes int textRes) {
        if (textRes == NONE) subTitleView.setVisibility(GONE);
        else {
            subTitleView.setText(textRes);
            subTitleView.setVisibility(VISIBLE);
        }
    }

    private void setSubTitle(String text) {
        setTextOrHide(subTitleView, text);
    }

    /**
     * Fills the common section from the enum's resources and wires exactly one of the three
     * buttons to the type.
     */
    private void setViewContents(EmptyStateType type) {

        setIcon(type.getIcon());
        setTitle(type.getTitle());
        setSubTitle(type.getSubTitle());
        Button actionButton;

        // Button type 0, the default of the four-argument constructor, uses the tertiary button, 1
        // uses the primary and any other value the secondary. The two unused buttons are hidden;
        // for example NoOrdersYet has type 2 and gets the secondary button.
        if (type.getActionButtonType() == 0) {
            actionButton = tertiaryButton;
            primaryButton.setVisibility(GONE);
            secondaryButton.setVisibility(GONE);
        } else if (type.getActionButtonType() == 1) {
            actionButton = primaryButton;
            tertiaryButton.setVisibility(GONE);
            secondaryButton.setVisibility(GONE);
        } else {
            actionButton = secondaryButton;
            tertiaryButton.setVisibility(GONE);
            primaryButton.setVisibility(GONE);
        }

        // The chosen button shows only when the type has an action title. SomethingWentWrong has
        // NONE, so its tertiary button is hidden, while SomethingWentWrongRetry shows its retry
        // string.
        if (type.getActonTitle() == NONE)
            actionButton.setVisibility(GONE);
        else {
            actionButton.setText(type.getActonTitle());
            actionButton.setVisibility(VISIBLE);
        }
        // The tag holds the EmptyStateType and the listener is built with 0, unlike the Action tag
        // and 1 used for server-sent buttons.
        actionButton.setTag(type);
        actionButton.setOnClickListener(new FallbackViewClickListener(this, 0));
    }    // endregion

    /**
     * In the non-custom branch data is dereferenced, so it must be non-null there; the custom
     * branch checks data for null before tracking.
     */
    public final void showErrorState(ApiError data, EmptyStateType type) {
        // message is the text sent to error tracking; it comes from the type's resources, the
        // error itself or its ErrorState.
        String message = "";
        // The empty-state section is hidden first, and only the custom branch can show it again.
        emptyStateView.setVisibility(GONE);
        if (!type.isCustomEmptyState()) {

            // The subtitle is preferred over the title. TimeOut tracks its timeout message,
            // NoInternet (subtitle NONE) its title, and JustAnotherCommonError, with both NONE,
            // the error's own message.
            int title = type.getSubTitle() != NONE ? type.getSubTitle() : type.getTitle();
            if (title != NONE) message = getResources().getString(title);
            else message = data.getMessage();

            setViewContents(type);

            // JustAnotherCommonError has no texts of its own, so its title and subtitle come from
            // the error.
            if (type == EmptyStateType.JustAnotherCommonError) {
                setTitle(data.getTitle());
                setSubTitle(data.getMessage());
            }
            // For EmptyState errors only SomethingWentWrongV3 is tracked, and the common section's
            // visibility is left as it was.
            if (data.getType() == ErrorType.EmptyState) {
                if (type == EmptyStateType.SomethingWentWrongV3)
                    EventTracker.trackErrorPage(data.getCode(), message);
            } else {

                // For other error types, a server-sent ErrorState overrides the title, subtitle,
                // icon and buttons set from the type above.
                ErrorState state = data.getState();
                if (state != null) {
                    message = state.getMessage();
                    setTitle(state.getTitle());
                    setSubTitle(state.getMessage());
                    if (state.getImageUrl() != null) {
                        // Code 9999, which showError maps to NoInternet, uses loadWithSize with
                        // the no-internet drawable; every other code uses loadSimple.
                        if (data.getCode() == 9999)
                            ImageLoaderHolder.getImageLoader().loadWithSize(iconView, state.getImageUrl(), 0, R.drawable.ic_no_internet);
                        else ImageLoaderHolder.getImageLoader().loadSimple(iconView, state.getImageUrl());
                    }
                    // All three buttons are hidden first, so any button not filled by an action
                    // stays hidden.
                    primaryButton.setVisibility(GONE);
                    secondaryButton.setVisibility(GONE);
                    tertiaryButton.setVisibility(GONE);

                    if (state.getActions() != null) {
                        int position = 0;
                        for (Action action : state.getActions()) {

                            Button actionBtn;
                            // Actions map by position: the first goes to the tertiary button, the
                            // second to the secondary, and the third and any later ones to the
                            // primary. A fourth action therefore overwrites the third's styling,
                            // text and tag.
                            if (position == 0) actionBtn = tertiaryButton;
                            else if (position == 1) actionBtn = secondaryButton;
                            else actionBtn = primaryButton;

                            // The style follows the action id, not the button slot. "primary" gets
                            // the default background with white text, "secondary" the secondary
                            // background, and any other id the borderless one.
                            if ("primary".equals(action.getId())) {
                                actionBtn.setBackgroundResource(R.drawable.background_btn_default);
                                actionBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            } else if ("secondary".equals(action.getId())) {
                                actionBtn.setBackgroundResource(R.drawable.background_btn_secondary);
                                actionBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_navy_blue));
                            } else {
                                actionBtn.setBackgroundResource(R.drawable.background_btn_borderless);
                                actionBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_navy_blue));
                            }
                            // A null or empty action title hides the button even though it is
                            // still styled and given a listener.
                            setTextOrHide(actionBtn, action.getTitle());
                            actionBtn.setTag(action);
                            // This listener is built with 1 and an Action tag, unlike the 0 and
                            // EmptyStateType tag used in setViewContents.
                            actionBtn.setOnClickListener(new FallbackViewClickListener(this, 1));
                            position++;
                        }


                    }
                }

                // The reference line is visible only when the prefix is non-empty; its text is
                // then replaced by the full reference including the error id.
                setTextOrHide(refIdView, CrashlyticsLog.prefix);
                refIdView.setText("Reference ID: " + CrashlyticsLog.prefix + "-" + data.getId());

                // The common section is made visible only in this branch; the EmptyState path
                // above keeps whatever visibility it already had.
                commonEmptyView.setVisibility(VISIBLE);

                EventTracker.trackErrorPage(data.getCode(), message);
            }


        } else {
            // custom empty states are configured remotely per screen
            commonEmptyView.setVisibility(GONE);
            EmptyScreenConfig.Item item = null;
            // Only EmptyCartV3, EmptyWishListV2 and EmptyOrderList have a config lookup. Default
            // and EmptyManualSearchResults are also custom, leave item null and end with both
            // sections hidden.
            if (type == EmptyStateType.EmptyCartV3) item = RemoteConfigs.getEmptyScreenConfig().getCart();
            else if (type == EmptyStateType.EmptyWishListV2)
                item = RemoteConfigs.getEmptyScreenConfig().getWishlist();
            else if (type == EmptyStateType.EmptyOrderList)
                item = RemoteConfigs.getEmptyScreenConfig().getMyOrders();

            if (item != null){
                // An enabled item goes to the listener as a full landing page and nothing is shown
                // here; a disabled item fills the inline empty-state section.
                if (item.getEnable()) {
                    if(actionListener != null) actionListener.showErrorLandingPage(item);
                }
                else {

                    emptyStateView.setVisibility(VISIBLE);
                    emptyTitleView.setText(item.getTitle());
                    emptyMessageView.setText(item.getSubtitle());
                    ImageLoaderHolder.getImageLoader().loadSimple(emptyIconView, item.getImageUrl());
                    emptyActionButton.setText(item.getCtaTitle());
                    // The CTA click goes through ClickActionListener with the config item, not
                    // through actionListener.
                    emptyActionButton.setOnClickListener(new ClickActionListener(21, this, item));
                }
            }

            // data may be null on this path, unlike in the common branch.
            if (data != null) EventTracker.trackErrorPage(data.getCode(), data.getMessage());
        }
    }

    /**
     * A 401 code or AppBlockState hides only the common section and leaves currentType unchanged.
     * FailureState codes 6001, 8888 and 9999 get dedicated types and any other failure code gets
     * SomethingWentWrongRetry. All remaining error types use the caller's fallbackType.
     */
    public final void showError(final ApiError data, EmptyStateType fallbackType) {

        // The empty-state section's visibility is not changed on this path.
        if (data.getCode() == 401 || data.getType() == ErrorType.AppBlockState) commonEmptyView.setVisibility(GONE);
        else if (data.getType() == ErrorType.FailureState) {

            switch (data.getCode()) {
                // The app-down path fills the common section directly, without showErrorState. It
                // uses only VpApiDown's icon with the error's own title and message and leaves the
                // buttons as they were.
                case 6001:
                    EventTracker.trackAppDown(true);
                    commonEmptyView.setVisibility(VISIBLE);
                    emptyStateView.setVisibility(GONE);
                    FallbackView.EmptyStateType emptyStateType = FallbackView.EmptyStateType.VpApiDown;
                    setIcon(emptyStateType.icon);
                    setTitle(data.getTitle());
                    setSubTitle(data.getMessage());
                    setTextOrHide(refIdView, CrashlyticsLog.prefix);
                    refIdView.setText("Reference ID: " + CrashlyticsLog.prefix + "-" + data.getId());
                    EventTracker.trackErrorPage(data.getCode(), data.getMessage());
                    currentType = emptyStateType;
                    break;
                case 8888: {
                    FallbackView.EmptyStateType emptyStateType1 = FallbackView.EmptyStateType.TimeOut;
                    showErrorState(data, emptyStateType1);
                    currentType = emptyStateType1;
                    break;
                }
                case 9999: {
                    FallbackView.EmptyStateType emptyStateType2 = FallbackView.EmptyStateType.NoInternet;
                    showErrorState(data, emptyStateType2);
                    currentType = emptyStateType2;
                    break;
                }
                default:
                    FallbackView.EmptyStateType emptyStateType3 = FallbackView.EmptyStateType.SomethingWentWrongRetry;
                    showErrorState(data, emptyStateType3);
                    currentType = emptyStateType3;
                    break;
            }

        } else {
            // currentType is set before showErrorState runs, so it already holds the fallback type
            // when the listener's showErrorLandingPage is called.
            currentType = fallbackType;
            showErrorState(data, fallbackType);
        }

    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * Constants built with resources are shown through the common section. No-argument constants,
     * Default included, are custom empty states whose content comes from remote config.
     */
    public enum EmptyStateType {

        Default, EmptyManualSearchResults,

        /**
         * VpApiDown and VpAppDown share the same icon and texts.
         */
        VpApiDown(R.drawable.ic_alert_black, R.string.oops, R.string.something_wrong, 0),

        VpAppDown(R.drawable.ic_alert_black, R.string.oops, R.string.something_wrong, 0),

        NoInternet(R.drawable.ic_no_internet, R.string.no_internet, NONE, R.string.retry),

        TimeOut(R.drawable.ic_no_internet, R.string.timeout_title, R.string.timeout_message, R.string.retry),

        /**
         * No products found after search
         */
        NoProductsFound(R.drawable.ic_no_search_result, R.string.no_products_found_title, NONE, NONE),

        /**
         * Cart is empty!
         */
        EmptyCart(R.drawable.ic_no_products, R.string.empty_cart, NONE, NONE),

        /**
         * The fifth argument selects the button slot; constants built without it get 0, the
         * tertiary button.
         */
        EmptyFreeSamples(R.drawable.ic_no_coupon, R.string.cart_free_sample_empty_error_title, R.string.cart_free_sample_empty_error_sub_title, R.string.cart_free_sample_empty_error_action, 1),

        /**
         * No orders yet
         */
        NoOrdersYet(R.drawable.ic_no_order_pink, R.string.no_orders_title, NONE, R.string.no_orders_action_title, 2),

        /**
         * Something Went Wrong
         */
        SomethingWentWrong(R.drawable.ic_common_error, R.string.something_went_grong, NONE, NONE),

        SomethingWentWrongRetry(R.drawable.ic_common_error, R.string.something_went_grong, NONE, R.string.retry),

        PageNotFound(R.drawable.ic_404, R.string.page_not_found, R.string.page_not_found_subtitle, NONE),

        JustAnotherCommonError(R.drawable.ic_common_error, NONE, NONE, NONE),

        EmptyWishList(R.drawable.ic_empty_wishlist, R.string.empty_wish_list, NONE, NONE),
        EmptyOrderList,
        EmptyWishListV2,

        NoSearchResult(R.drawable.ic_no_search_result_secondary, R.string.no_search_results_title, R.string.no_search_results_subtitle, NONE),

        NoAddressFound(R.drawable.ic_no_address, R.string.no_address, NONE, NONE),

        EmptyFilters(R.drawable.ic_alert_black, R.string.empty_filter_result_title, R.string.empty_filter_result_sub_title, R.string.empty_filter_result_action_title, 1),

        EmptyNotifications(R.drawable.ic_empty_notification, R.string.no_ntifications, R.string.notif_subtitle, NONE),

        EmptyCartV3,
        EmptyAddresses(R.drawable.ic_empty_results_girl, R.string.title_empty_address, R.string.message_empty_address, R.string.action_title_empty_address, 1),
        SomethingWentWrongV3(
                R.drawable.ic_something_wrong_v3,
                R.string.title_something_went_wrong,
                R.string.message_something_went_wrong,
                R.string.action_title_something_went_wrong)
        ;

        /**
         * 0 selects the tertiary button, 1 the primary and any other value the secondary, as read
         * by setViewContents.
         */
        int actionButtonType;

        @DrawableRes
        int icon;

        @StringRes
        int title;

        @StringRes
        int subTitle;

        @StringRes
        int actonTitle;

        /**
         * 1 marks a custom empty state; every constant built with resources keeps 0.
         */
        int type = 0;

        /**
         * No-argument constants get type 1 and leave every resource id and the button type at 0.
         */
        EmptyStateType() {
            type = 1;
        }

        EmptyStateType(int icon, int title, int subTitle, int actonTitle) {
            this(icon, title, subTitle, actonTitle, 0);
        }

        EmptyStateType(int icon, int title, int subTitle, int actonTitle, int actionButtonType) {
            this.icon = icon;
            this.title = title;
            this.subTitle = subTitle;
            this.actonTitle = actonTitle;
            this.actionButtonType = actionButtonType;
        }

        public int getActionButtonType() { return actionButtonType; }

        public boolean isCustomEmptyState() {
            return type == 1;
        }


        // region : PUBLIC API

        public int getActonTitle() {return actonTitle;}

        public int getIcon() {return icon;}

        public int getSubTitle() {return subTitle;}

        public int getTitle() {return title;}

        // endregion

    }

    // region : PUBLIC API

    public interface ActionListener {

        void onAction(EmptyStateType type);

        /**
         * The two-argument form defaults to the one-argument one and drops the Action.
         */
        default void onAction(EmptyStateType type, Action action) {
            onAction(type);
        }

        void onAction(String url);

        /**
         * showErrorState calls this for an enabled remote empty-screen item; the default does
         * nothing.
         */
        default  void showErrorLandingPage(EmptyScreenConfig.Item item){}

        default void onEmptyAction() {}

        default void openRoute(com.fsn.nds.app.objects.RouteData routeData) {}
    }

    // endregion

}
