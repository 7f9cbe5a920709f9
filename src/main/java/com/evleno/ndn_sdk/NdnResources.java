/*
 * Gathers the widgets SDK's resource ids into nested holder classes. Each field points at the app
 * R field of the same name, so code reads NdnResources.LayoutIds.x rather than R.layout.x. The
 * holders have private constructors and only static fields. Several names appear in more than one
 * holder and then resolve to the same id.
 */
package com.evleno.ndn_sdk;

import com.fsn.nds.R;

/**
 * Resource ids of the widgets SDK, re-exported from the app's R (one shared pool) under the names
 * its code uses.
 */
public final class NdnResources {
    /**
     * The private constructor stops instantiation from outside; the class only namespaces the
     * nested holders.
     */
    private NdnResources() {
    }

    /**
     * These are colour resource ids, not ARGB values. They must go through ContextCompat.getColor
     * or Resources.getColor before reaching a paint or a text colour; passing one straight to
     * setTextColor draws a wrong colour.
     */
    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int ndn_light_grey = R.color.ndn_light_grey;
        /**
         * Same id as ColorRes2.ndn_white, since both read R.color.ndn_white.
         */
        public static final int ndn_white = R.color.ndn_white;
    }

    /**
     * A second colour holder; its ids equal those in ColorRes and Colors wherever the names match.
     */
    public static final class ColorRes2 {
        private ColorRes2() {
        }
        public static final int ndn_beauty_description = R.color.ndn_beauty_description;
        public static final int ndn_beauty_image_border_color = R.color.ndn_beauty_image_border_color;
        public static final int ndn_beauty_subtitle = R.color.ndn_beauty_subtitle;
        public static final int ndn_beauty_titles = R.color.ndn_beauty_titles;
        public static final int ndn_black = R.color.ndn_black;
        public static final int ndn_black_three = R.color.ndn_black_three;
        /**
         * Also in Colors, so the two fields hold one id.
         */
        public static final int ndn_blue_color_men = R.color.ndn_blue_color_men;
        public static final int ndn_mynykaa_desc_color = R.color.ndn_mynykaa_desc_color;
        public static final int ndn_mynykaa_discount_per_color = R.color.ndn_mynykaa_discount_per_color;
        public static final int ndn_mynykaa_title_color = R.color.ndn_mynykaa_title_color;
        public static final int ndn_steel = R.color.ndn_steel;
        public static final int ndn_tag_product_fashion_title = R.color.ndn_tag_product_fashion_title;
        public static final int ndn_tagged_strike_txt_color = R.color.ndn_tagged_strike_txt_color;
        public static final int ndn_tagged_strike_txt_color_fashion = R.color.ndn_tagged_strike_txt_color_fashion;
        public static final int ndn_transparent = R.color.ndn_transparent;
        /**
         * Equal to ColorRes.ndn_white.
         */
        public static final int ndn_white = R.color.ndn_white;
        public static final int ndn_white_transparent = R.color.ndn_white_transparent;
        public static final int ndn_white_transparent_beauty = R.color.ndn_white_transparent_beauty;
    }

    /**
     * A third colour holder, resolved the same way as ColorRes.
     */
    public static final class Colors {
        private Colors() {
        }
        public static final int ndn_blue_color_men = R.color.ndn_blue_color_men;
        public static final int ndn_charcoal_grey = R.color.ndn_charcoal_grey;
        public static final int ndn_tag_text_pink = R.color.ndn_tag_text_pink;
    }

    /**
     * Drawable ids, turned into images by setImageResource or ContextCompat.getDrawable. The four
     * video icons here recur in DrawableRes2 with the same values.
     */
    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int ndn_ic_heart_plus = R.drawable.ndn_ic_heart_plus;
        public static final int ndn_ic_heart_plus_filled = R.drawable.ndn_ic_heart_plus_filled;
        public static final int ndn_icon_mute_video = R.drawable.ndn_icon_mute_video;
        public static final int ndn_icon_pause_video = R.drawable.ndn_icon_pause_video;
        public static final int ndn_icon_play_video = R.drawable.ndn_icon_play_video;
        public static final int ndn_icon_unmute = R.drawable.ndn_icon_unmute;
        public static final int ndn_light_blue_bg_rounded_bt_corner_4dp = R.drawable.ndn_light_blue_bg_rounded_bt_corner_4dp;
        public static final int ndn_light_blue_bg_rounded_corner_2dp = R.drawable.ndn_light_blue_bg_rounded_corner_2dp;
        public static final int ndn_light_grey_rounded_border_4dp = R.drawable.ndn_light_grey_rounded_border_4dp;
        public static final int ndn_white_bg_rounded_corner_2dp = R.drawable.ndn_white_bg_rounded_corner_2dp;
    }

    /**
     * A second drawable holder with heart icons, the shared video icons and the placeholders.
     */
    public static final class DrawableRes2 {
        private DrawableRes2() {
        }
        public static final int ndn_beauty_home_bg = R.drawable.ndn_beauty_home_bg;
        public static final int ndn_beauty_home_pattern_two = R.drawable.ndn_beauty_home_pattern_two;
        public static final int ndn_ic_heart_default = R.drawable.ndn_ic_heart_default;
        /**
         * Each heart icon has a _men twin; choosing between them is left to the caller.
         */
        public static final int ndn_ic_heart_default_men = R.drawable.ndn_ic_heart_default_men;
        public static final int ndn_ic_heart_filled = R.drawable.ndn_ic_heart_filled;
        public static final int ndn_ic_heart_filled_men = R.drawable.ndn_ic_heart_filled_men;
        /**
         * Same ids as the four video icons in DrawableRes.
         */
        public static final int ndn_icon_mute_video = R.drawable.ndn_icon_mute_video;
        public static final int ndn_icon_pause_video = R.drawable.ndn_icon_pause_video;
        public static final int ndn_icon_play_video = R.drawable.ndn_icon_play_video;
        public static final int ndn_icon_unmute = R.drawable.ndn_icon_unmute;
        /**
         * The placeholders are listed alphabetically, not by the number in their names, so field
         * order gives no sequence.
         */
        public static final int ndn_placeholder_beige = R.drawable.ndn_placeholder_beige;
        public static final int ndn_placeholder_eight = R.drawable.ndn_placeholder_eight;
        public static final int ndn_placeholder_five = R.drawable.ndn_placeholder_five;
        public static final int ndn_placeholder_four = R.drawable.ndn_placeholder_four;
        public static final int ndn_placeholder_light_aqua = R.drawable.ndn_placeholder_light_aqua;
        public static final int ndn_placeholder_light_blue = R.drawable.ndn_placeholder_light_blue;
        public static final int ndn_placeholder_light_cyan = R.drawable.ndn_placeholder_light_cyan;
        public static final int ndn_placeholder_light_pink = R.drawable.ndn_placeholder_light_pink;
        public static final int ndn_placeholder_one = R.drawable.ndn_placeholder_one;
        public static final int ndn_placeholder_seven = R.drawable.ndn_placeholder_seven;
        public static final int ndn_placeholder_six = R.drawable.ndn_placeholder_six;
        public static final int ndn_placeholder_three = R.drawable.ndn_placeholder_three;
        public static final int ndn_placeholder_two = R.drawable.ndn_placeholder_two;
    }

    /**
     * Font resource ids, loaded with ResourcesCompat.getFont.
     */
    public static final class FontIds {
        private FontIds() {
        }
        public static final int inter_medium_ttf = R.font.inter_medium_ttf;
        public static final int inter_regular_ttf = R.font.inter_regular_ttf;
        public static final int inter_semibold_ttf = R.font.inter_semibold_ttf;
    }

    /**
     * Layout resource ids, each inflated with LayoutInflater.inflate(id, parent, attachToRoot).
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }
        public static final int ndn_banner_v2_fashion_product_widget_vertical_layout = R.layout.ndn_banner_v2_fashion_product_widget_vertical_layout;
        public static final int ndn_banner_v2_item_layout = R.layout.ndn_banner_v2_item_layout;
        public static final int ndn_banner_v2_product_widget_vertical_layout = R.layout.ndn_banner_v2_product_widget_vertical_layout;
        public static final int ndn_carousel_banner_widget_layout = R.layout.ndn_carousel_banner_widget_layout;
        public static final int ndn_carousel_item_layout = R.layout.ndn_carousel_item_layout;
        public static final int ndn_edge_to_edge_carousel_v2_item_layout = R.layout.ndn_edge_to_edge_carousel_v2_item_layout;
        public static final int ndn_edge_to_edge_carousel_v2_video_item_layout = R.layout.ndn_edge_to_edge_carousel_v2_video_item_layout;
        public static final int ndn_entry_config_popup_layout = R.layout.ndn_entry_config_popup_layout;
        public static final int ndn_entry_config_web_view_layout = R.layout.ndn_entry_config_web_view_layout;
        public static final int ndn_fashion_product_widget_v2_item_layout = R.layout.ndn_fashion_product_widget_v2_item_layout;
        public static final int ndn_fragment_with_toolbar_layout = R.layout.ndn_fragment_with_toolbar_layout;
        public static final int ndn_full_video = R.layout.ndn_full_video;
        public static final int ndn_grid_v2_item_with_video_regular = R.layout.ndn_grid_v2_item_with_video_regular;
        public static final int ndn_horizontal_tagged_product_list_widget_layout = R.layout.ndn_horizontal_tagged_product_list_widget_layout;
        public static final int ndn_landing_fragment_layout = R.layout.ndn_landing_fragment_layout;
        public static final int ndn_list_filter_item = R.layout.ndn_list_filter_item;
        public static final int ndn_list_widget = R.layout.ndn_list_widget;
        public static final int ndn_list_widget_item_layout = R.layout.ndn_list_widget_item_layout;
        public static final int ndn_list_widget_layout = R.layout.ndn_list_widget_layout;
        public static final int ndn_list_widget_v2_item_layout = R.layout.ndn_list_widget_v2_item_layout;
        public static final int ndn_product_tagged_widget_item_fashion = R.layout.ndn_product_tagged_widget_item_fashion;
        public static final int ndn_product_widget_item_beauty = R.layout.ndn_product_widget_item_beauty;
        public static final int ndn_product_widget_v2_item_layout = R.layout.ndn_product_widget_v2_item_layout;
        public static final int ndn_product_widget_v3_vertical_layout = R.layout.ndn_product_widget_v3_vertical_layout;
        public static final int ndn_sliding_widget_theme_brand_we_love = R.layout.ndn_sliding_widget_theme_brand_we_love;
        public static final int ndn_sliding_widget_theme_top_banner = R.layout.ndn_sliding_widget_theme_top_banner;
        public static final int ndn_sliding_widget_theme_top_categories = R.layout.ndn_sliding_widget_theme_top_categories;
        public static final int ndn_tag_v2_item_layout = R.layout.ndn_tag_v2_item_layout;
        public static final int ndn_tag_widget_item_layout = R.layout.ndn_tag_widget_item_layout;
        public static final int ndn_tagged_recyclerview_widget_v2_layout = R.layout.ndn_tagged_recyclerview_widget_v2_layout;
        public static final int ndn_takeover_layout = R.layout.ndn_takeover_layout;
        public static final int ndn_text_layout_beauty = R.layout.ndn_text_layout_beauty;
        public static final int ndn_text_layout_fashion = R.layout.ndn_text_layout_fashion;
        public static final int ndn_timer_widget_layout_beauty = R.layout.ndn_timer_widget_layout_beauty;
        public static final int ndn_timer_widget_layout_fashion = R.layout.ndn_timer_widget_layout_fashion;
        public static final int ndn_video_widget_layout = R.layout.ndn_video_widget_layout;
        public static final int ndn_video_widget_plugin_layout = R.layout.ndn_video_widget_plugin_layout;
        public static final int ndn_video_widget_v2_horizontal_list_item_layout = R.layout.ndn_video_widget_v2_horizontal_list_item_layout;
        public static final int ndn_widget_item_infocus_transparent_bkg_theme = R.layout.ndn_widget_item_infocus_transparent_bkg_theme;
        public static final int ndn_sliding_widget_v2_item_layout = R.layout.ndn_sliding_widget_v2_item_layout;
        public static final int ndn_product_widget_v3_item_layout = R.layout.ndn_product_widget_v3_item_layout;
        public static final int ndn_snap_to_grid_carousel_widget_item_layout = R.layout.ndn_snap_to_grid_carousel_widget_item_layout;
        public static final int ndn_sliding_widget_collection_banner_rounded = R.layout.ndn_sliding_widget_collection_banner_rounded;
        public static final int ndn_web_web_layout = R.layout.ndn_web_web_layout;
        public static final int ndn_widget_item_button_outline = R.layout.ndn_widget_item_button_outline;
        public static final int ndn_widget_theme_content_widget = R.layout.ndn_widget_theme_content_widget;
        public static final int ndn_widget_theme_currated_collection = R.layout.ndn_widget_theme_currated_collection;
        public static final int ndn_widget_theme_fancy_widget = R.layout.ndn_widget_theme_fancy_widget;
        public static final int ndn_widget_theme_new_abroad = R.layout.ndn_widget_theme_new_abroad;
        public static final int ndn_widget_video_carousel_item_layout = R.layout.ndn_widget_video_carousel_item_layout;
        public static final int ndn_widget_carousel_layout = R.layout.ndn_widget_carousel_layout;
        public static final int ndn_widget_carousel_v2_layout = R.layout.ndn_widget_carousel_v2_layout;
        public static final int ndn_widget_horizontal_list_layout = R.layout.ndn_widget_horizontal_list_layout;
        public static final int ndn_widget_item_with_image_text = R.layout.ndn_widget_item_with_image_text;
        public static final int ndn_widget_timer_layout = R.layout.ndn_widget_timer_layout;
        public static final int ndn_widget_title_subtitle_layout = R.layout.ndn_widget_title_subtitle_layout;
        public static final int ndn_widget_group_product_layout = R.layout.ndn_widget_group_product_layout;
        public static final int ndn_widget_video_layout = R.layout.ndn_widget_video_layout;
        public static final int ndn_widget_recommendation_v2_layout = R.layout.ndn_widget_recommendation_v2_layout;
        public static final int ndn_list_item_page_indicator = R.layout.ndn_list_item_page_indicator;
        public static final int ndn_page_indicator_layout = R.layout.ndn_page_indicator_layout;
        public static final int ndn_page_indicator_normal_cv2 = R.layout.ndn_page_indicator_normal_cv2;
    }

    /**
     * String resource ids, read through Context.getString, which also applies format arguments
     * when they are given.
     */
    public static final class StringIds {
        private StringIds() {
        }
        public static final int ndn_add_to_wishlist = R.string.ndn_add_to_wishlist;
        public static final int ndn_added_to_wishlist = R.string.ndn_added_to_wishlist;
        public static final int ndn_rupee_symbol = R.string.ndn_rupee_symbol;
    }

    /**
     * A styleable pair: the int[] lists attribute ids, and the int is a position in that array.
     */
    public static final class StyleableIds {
        private StyleableIds() {
        }
        /**
         * The same array object as R.styleable.NdnDynamicHeightImageView, since Java assigns the
         * reference. This array is what obtainStyledAttributes takes.
         */
        public static final int[] NdnDynamicHeightImageView = R.styleable.NdnDynamicHeightImageView;
        /**
         * An index into the TypedArray returned for the array above, not a resource id, and only
         * valid with that array.
         */
        public static final int NdnDynamicHeightImageView_aspectratio = R.styleable.NdnDynamicHeightImageView_aspectratio;
    }

    /**
     * A second styleable group, for NdnWidgetTextLayout; its index fields pair with its array in
     * the same way.
     */
    public static final class Styleables {
        private Styleables() {
        }
        public static final int[] NdnWidgetTextLayout = R.styleable.NdnWidgetTextLayout;
        /**
         * These five index fields point into NdnWidgetTextLayout's array; reading them against any
         * other array picks the wrong attributes.
         */
        public static final int NdnWidgetTextLayout_descriptionTextSize = R.styleable.NdnWidgetTextLayout_descriptionTextSize;
        public static final int NdnWidgetTextLayout_layoutSize = R.styleable.NdnWidgetTextLayout_layoutSize;
        public static final int NdnWidgetTextLayout_shouldLeftAlign = R.styleable.NdnWidgetTextLayout_shouldLeftAlign;
        public static final int NdnWidgetTextLayout_subtitleTextSize = R.styleable.NdnWidgetTextLayout_subtitleTextSize;
        public static final int NdnWidgetTextLayout_titleTextSize = R.styleable.NdnWidgetTextLayout_titleTextSize;
    }

    /**
     * Style ids of whole themes, applied through Context.setTheme or a ContextThemeWrapper. A
     * theme affects only views inflated after it is set.
     */
    public static final class ThemeStyles {
        private ThemeStyles() {
        }
        /**
         * Five separate theme styles; nothing here chooses among them.
         */
        public static final int NdnSdkBeautyTheme = R.style.NdnSdkBeautyTheme;
        public static final int NdnSdkDefaultTheme = R.style.NdnSdkDefaultTheme;
        public static final int NdnSdkFashionTheme = R.style.NdnSdkFashionTheme;
        public static final int NdnSdkInternationalFashionTheme = R.style.NdnSdkInternationalFashionTheme;
        public static final int NdnSdkMenTheme = R.style.NdnSdkMenTheme;
    }

    /**
     * View ids for findViewById. One id value can occur in many layouts, so a lookup finds the
     * first match under the view it starts from.
     */
    public static final class ViewIds {
        private ViewIds() {
        }
        /**
         * add_to_bag, add_to_bag_layout and add_to_bag_parent are three different ids, each naming
         * its own view.
         */
        public static final int add_to_bag = R.id.add_to_bag;
        public static final int grey_indicator = R.id.grey_indicator;
        public static final int r_page_indicator = R.id.r_page_indicator;
        public static final int add_to_bag_layout = R.id.add_to_bag_layout;
        public static final int add_to_bag_parent = R.id.add_to_bag_parent;
        public static final int banner_overlay_layout = R.id.banner_overlay_layout;
        public static final int banner_v2_recycler_view = R.id.banner_v2_recycler_view;
        public static final int banner_v2_widget = R.id.banner_v2_widget;
        public static final int bottom_controller_layout = R.id.bottom_controller_layout;
        public static final int button_gird_text = R.id.button_gird_text;
        public static final int callout = R.id.callout;
        public static final int cancel = R.id.cancel;
        public static final int carousel_item = R.id.carousel_item;
        public static final int carousel_view = R.id.carousel_view;
        public static final int close = R.id.close;
        public static final int closeVideo = R.id.closeVideo;
        public static final int close_dialog = R.id.close_dialog;
        public static final int collapseVideo = R.id.collapseVideo;
        public static final int collapse_video_icon = R.id.collapse_video_icon;
        public static final int collectionBannerFirstImg = R.id.collectionBannerFirstImg;
        public static final int collectionBannerOneImg = R.id.collectionBannerOneImg;
        public static final int collectionBannerSecondImg = R.id.collectionBannerSecondImg;
        public static final int collectionBannerThirdImg = R.id.collectionBannerThirdImg;
        public static final int collectionBannerThreeImg = R.id.collectionBannerThreeImg;
        public static final int collectionBannerTwoImg = R.id.collectionBannerTwoImg;
        public static final int componentHeader = R.id.componentHeader;
        public static final int container = R.id.container;
        public static final int days_text = R.id.days_text;
        public static final int days_text_only = R.id.days_text_only;
        public static final int discount_per = R.id.discount_per;
        public static final int exo_progress = R.id.exo_progress;
        public static final int fashion_product_v2_widget = R.id.fashion_product_v2_widget;
        public static final int filter_chip_recycler_view = R.id.filter_chip_recycler_view;
        public static final int fit_code_main_layout = R.id.fit_code_main_layout;
        public static final int fit_code_profile = R.id.fit_code_profile;
        public static final int fit_code_profile_image = R.id.fit_code_profile_image;
        public static final int footer_arrow = R.id.footer_arrow;
        public static final int footer_btn = R.id.footer_btn;
        public static final int footer_text = R.id.footer_text;
        public static final int full_video_icon = R.id.full_video_icon;
        public static final int group_product_widget = R.id.group_product_widget;
        public static final int header_text_parent = R.id.header_text_parent;
        public static final int hour_text = R.id.hour_text;
        public static final int hour_text_only = R.id.hour_text_only;
        /**
         * image and imageView are two different ids.
         */
        public static final int image = R.id.image;
        public static final int imageArea = R.id.imageArea;
        public static final int imageView = R.id.imageView;
        public static final int image_card_view = R.id.image_card_view;
        public static final int img_add_to_wishlist = R.id.img_add_to_wishlist;
        public static final int img_wishlist = R.id.img_wishlist;
        public static final int layout_widget_item_text = R.id.layout_widget_item_text;
        public static final int list_view_item_recycler = R.id.list_view_item_recycler;
        public static final int ll_btn_add_to_wishlist = R.id.ll_btn_add_to_wishlist;
        public static final int ll_offer = R.id.ll_offer;
        public static final int ll_product_configuration = R.id.ll_product_configuration;
        public static final int ll_rating = R.id.ll_rating;
        public static final int middle = R.id.middle;
        public static final int min_text = R.id.min_text;
        public static final int min_text_only = R.id.min_text_only;
        public static final int ndnBannerV2VideoWidgetRegular = R.id.ndnBannerV2VideoWidgetRegular;
        public static final int ndnListViewWidget = R.id.ndnListViewWidget;
        public static final int ndn_explore_play_icon = R.id.ndn_explore_play_icon;
        public static final int ndn_progress_indicator = R.id.ndn_progress_indicator;
        public static final int onImageLayout = R.id.onImageLayout;
        public static final int option_divider = R.id.option_divider;
        public static final int option_shape_size_ll = R.id.option_shape_size_ll;
        public static final int page_indicator = R.id.page_indicator;
        public static final int page_title = R.id.page_title;
        public static final int parent = R.id.parent;
        public static final int play_mid_screen_icon = R.id.play_mid_screen_icon;
        public static final int play_pause__icon = R.id.play_pause__icon;
        public static final int play_pause_layout = R.id.play_pause_layout;
        public static final int price_divider = R.id.price_divider;
        public static final int product_discount_layout = R.id.product_discount_layout;
        public static final int product_name = R.id.product_name;
        public static final int product_price = R.id.product_price;
        public static final int product_quantity = R.id.product_quantity;
        public static final int product_recycler_view = R.id.product_recycler_view;
        public static final int product_v2_widget = R.id.product_v2_widget;
        public static final int profile_description = R.id.profile_description;
        public static final int profile_shape = R.id.profile_shape;
        public static final int profile_size = R.id.profile_size;
        public static final int profile_size_title = R.id.profile_size_title;
        public static final int profile_title = R.id.profile_title;
        public static final int progressBar = R.id.progressBar;
        public static final int progressImage = R.id.progressImage;
        public static final int rating_bar = R.id.rating_bar;
        public static final int rating_count = R.id.rating_count;
        public static final int recommendation_recycler_view = R.id.recommendation_recycler_view;
        public static final int recommendation_v2_recycler_view = R.id.recommendation_v2_recycler_view;
        public static final int recyclerView = R.id.recyclerView;
        public static final int retake_quiz = R.id.retake_quiz;
        public static final int right_action_button = R.id.right_action_button;
        public static final int right_action_view = R.id.right_action_view;
        public static final int rl_wishlist = R.id.rl_wishlist;
        public static final int sec_text = R.id.sec_text;
        public static final int second_text_only = R.id.second_text_only;
        public static final int sectionDescription = R.id.sectionDescription;
        public static final int sectionTitle = R.id.sectionTitle;
        public static final int selected_indicator = R.id.selected_indicator;
        public static final int separator = R.id.separator;
        public static final int shade_option_img = R.id.shade_option_img;
        public static final int shop_now_layout = R.id.shop_now_layout;
        public static final int shop_now_text = R.id.shop_now_text;
        public static final int sliding_recycler_view = R.id.sliding_recycler_view;
        public static final int snapToGridView = R.id.snapToGridView;
        public static final int split_banner_image = R.id.split_banner_image;
        public static final int sub_title = R.id.sub_title;
        public static final int subtitleView = R.id.subtitleView;
        public static final int tabbed_widget_view = R.id.tabbed_widget_view;
        public static final int tag = R.id.tag;
        public static final int tagLayout = R.id.tagLayout;
        public static final int tagParentLayout = R.id.tagParentLayout;
        public static final int tagTextCard = R.id.tagTextCard;
        public static final int tag_parent = R.id.tag_parent;
        public static final int tag_recycler_view = R.id.tag_recycler_view;
        public static final int tag_text = R.id.tag_text;
        public static final int tagged_product_widget = R.id.tagged_product_widget;
        public static final int textArea = R.id.textArea;
        public static final int textContainer = R.id.textContainer;
        public static final int textLayout = R.id.textLayout;
        public static final int tile_sub_title = R.id.tile_sub_title;
        public static final int tile_text_layout = R.id.tile_text_layout;
        public static final int tile_title = R.id.tile_title;
        public static final int timer_widget = R.id.timer_widget;
        public static final int timer_widget_title = R.id.timer_widget_title;
        public static final int title = R.id.title;
        public static final int titleView = R.id.titleView;
        public static final int toolbar_back = R.id.toolbar_back;
        public static final int toolbar_store = R.id.toolbar_store;
        public static final int top_lay = R.id.top_lay;
        public static final int top_layer = R.id.top_layer;
        public static final int top_layout = R.id.top_layout;
        public static final int trailingIcon = R.id.trailingIcon;
        public static final int tv_add_to_wishlist = R.id.tv_add_to_wishlist;
        public static final int tv_offer = R.id.tv_offer;
        public static final int tv_option_name = R.id.tv_option_name;
        public static final int tv_out_of_stock = R.id.tv_out_of_stock;
        public static final int txt_description = R.id.txt_description;
        public static final int txt_likes_count = R.id.txt_likes_count;
        /**
         * txt_sub_title and txt_subtitle are distinct ids, so a one-character slip finds a
         * different view or none.
         */
        public static final int txt_sub_title = R.id.txt_sub_title;
        public static final int txt_subtitle = R.id.txt_subtitle;
        public static final int txt_title = R.id.txt_title;
        public static final int txt_title_only = R.id.txt_title_only;
        public static final int txt_views_count = R.id.txt_views_count;
        public static final int unitArea = R.id.unitArea;
        public static final int unitDescription = R.id.unitDescription;
        public static final int unitTag = R.id.unitTag;
        public static final int unitTagTimer = R.id.unitTagTimer;
        public static final int unitTitle = R.id.unitTitle;
        public static final int unselected_indicator = R.id.unselected_indicator;
        public static final int v2VideoWidget = R.id.v2VideoWidget;
        public static final int videoWidget = R.id.videoWidget;
        public static final int video_container = R.id.video_container;
        public static final int video_parent_view = R.id.video_parent_view;
        public static final int video_played_time = R.id.video_played_time;
        public static final int video_thumbnail_image = R.id.video_thumbnail_image;
        public static final int video_time = R.id.video_time;
        public static final int video_time_layout = R.id.video_time_layout;
        public static final int view_pager = R.id.view_pager;
        public static final int volume_control = R.id.volume_control;
        public static final int watch_full_video_layout = R.id.watch_full_video_layout;
        public static final int watch_full_video_text = R.id.watch_full_video_text;
        /**
         * webView and web_view differ only in spelling, yet they are separate ids.
         */
        public static final int webView = R.id.webView;
        public static final int web_view = R.id.web_view;
        public static final int youtube_like_layout = R.id.youtube_like_layout;
        public static final int youtube_likes_and_views = R.id.youtube_likes_and_views;
        public static final int youtube_view_layout = R.id.youtube_view_layout;
    }

    /**
     * The lowercase holders drawable, id and layout repeat R's own inner class names, so
     * references read like NdnResources.drawable.ndn_alert.
     */
    public static final class drawable {
        private drawable() {
        }
        public static final int ndn_alert = R.drawable.ndn_alert;
        public static final int ndn_arrow_right = R.drawable.ndn_arrow_right;
        public static final int ndn_chevron_down = R.drawable.ndn_chevron_down;
        public static final int ndn_chevron_right = R.drawable.ndn_chevron_right;
        public static final int ndn_more = R.drawable.ndn_more;
    }

    /**
     * More view ids kept apart from ViewIds; no name here repeats one there. Near names such as
     * tag_layout and tagLayout are different ids.
     */
    public static final class id {
        private id() {
        }
        public static final int banner_card_inner_view = R.id.banner_card_inner_view;
        public static final int banner_card_view = R.id.banner_card_view;
        public static final int banner_layout = R.id.banner_layout;
        public static final int banner_v2_description = R.id.banner_v2_description;
        public static final int banner_v2_title = R.id.banner_v2_title;
        public static final int call_out_layout = R.id.call_out_layout;
        public static final int call_out_text = R.id.call_out_text;
        public static final int call_out_text_three = R.id.call_out_text_three;
        public static final int call_out_text_two = R.id.call_out_text_two;
        public static final int tag_layout = R.id.tag_layout;
        public static final int tag_left_text = R.id.tag_left_text;
        public static final int tag_parent_layout = R.id.tag_parent_layout;
        public static final int tag_right_text = R.id.tag_right_text;
        public static final int text_container_v2 = R.id.text_container_v2;
        public static final int v2_videoWidget = R.id.v2_videoWidget;
    }

    public static final class layout {
        private layout() {
        }
        /**
         * The one layout id kept outside LayoutIds; it is inflated the same way as those.
         */
        public static final int ndn_banner_v2_video_regular_layout = R.layout.ndn_banner_v2_video_regular_layout;
    }
}
