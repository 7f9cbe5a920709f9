/*
 * Mirrors the rate-and-review module's resource ids as static final ints in nested holder classes,
 * one resource kind per class. Callers write AppResources.Id.txtUserName instead of
 * R.id.txtUserName. Each value is copied from R when its class initializes, so it always equals
 * the R field it names. The androidx resource-type annotations on every field let lint flag an id
 * passed where another kind is expected. View ids are split across Id, IdRes and id, and layouts
 * across Layout, Layout2 and layout; an R entry can appear in more than one group.
 */
package com.fsn.rateandreview;

/**
 * Resource ids of the rate-and-review module, re-exported from its R under readable groups.
 */
public final class AppResources {
    /**
     * No instances; every member is static.
     */
    private AppResources() {
    }

    public static final class Color {
        private Color() {
        }
        public static final @androidx.annotation.ColorRes int name_color = R.color.name_color;
    }

    /**
     * Named like the androidx annotation, which is why the field inside uses the annotation's full
     * name: the simple name would resolve to this class.
     */
    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final @androidx.annotation.DrawableRes int ic_arrow_back = R.drawable.ic_arrow_back;
    }

    public static final class Id {
        private Id() {
        }
        public static final @androidx.annotation.IdRes int btnHelpful = R.id.btnHelpful;
        public static final @androidx.annotation.IdRes int bulletin = R.id.bulletin;
        public static final @androidx.annotation.IdRes int fragment_container = R.id.fragment_container;
        public static final @androidx.annotation.IdRes int interpunct = R.id.interpunct;
        /**
         * The trailing underscore is part of the resource name.
         */
        public static final @androidx.annotation.IdRes int iv_reviews_ = R.id.iv_reviews_;
        public static final @androidx.annotation.IdRes int iv_selector = R.id.iv_selector;
        public static final @androidx.annotation.IdRes int ll_helpful_ratings = R.id.ll_helpful_ratings;
        public static final @androidx.annotation.IdRes int ll_image_review = R.id.ll_image_review;
        public static final @androidx.annotation.IdRes int productAttributes = R.id.productAttributes;
        public static final @androidx.annotation.IdRes int reviewImagesList = R.id.reviewImagesList;
        public static final @androidx.annotation.IdRes int reviewItemDivider = R.id.reviewItemDivider;
        public static final @androidx.annotation.IdRes int reviewTags = R.id.reviewTags;
        public static final @androidx.annotation.IdRes int rv_sort = R.id.rv_sort;
        /**
         * Holds the same value as id.toolbar, since both read R.id.toolbar.
         */
        public static final @androidx.annotation.IdRes int toolbar = R.id.toolbar;
        public static final @androidx.annotation.IdRes int toolbar_btn_write_review = R.id.toolbar_btn_write_review;
        public static final @androidx.annotation.IdRes int tvUserRating = R.id.tvUserRating;
        public static final @androidx.annotation.IdRes int tv_filter = R.id.tv_filter;
        public static final @androidx.annotation.IdRes int tv_footer = R.id.tv_footer;
        public static final @androidx.annotation.IdRes int tv_sort_value = R.id.tv_sort_value;
        public static final @androidx.annotation.IdRes int txtColor = R.id.txtColor;
        public static final @androidx.annotation.IdRes int txtIsVerifiedBuyer = R.id.txtIsVerifiedBuyer;
        public static final @androidx.annotation.IdRes int txtReviewCount = R.id.txtReviewCount;
        public static final @androidx.annotation.IdRes int txtReviewDate = R.id.txtReviewDate;
        public static final @androidx.annotation.IdRes int txtReviewDescription = R.id.txtReviewDescription;
        public static final @androidx.annotation.IdRes int txtReviewTitle = R.id.txtReviewTitle;
        public static final @androidx.annotation.IdRes int txtSize = R.id.txtSize;
        public static final @androidx.annotation.IdRes int txtUserName = R.id.txtUserName;
        public static final @androidx.annotation.IdRes int viewPager2 = R.id.viewPager2;
    }

    /**
     * Shares its simple name with the IdRes annotation, hence the qualified annotation name on its
     * field.
     */
    public static final class IdRes {
        private IdRes() {
        }
        public static final @androidx.annotation.IdRes int cl_review_details = R.id.cl_review_details;
    }

    /**
     * Layout2 and Layout both hold layout ids; which group a layout sits in does not change its
     * value.
     */
    public static final class Layout2 {
        private Layout2() {
        }
        /**
         * The trailing underscore is part of the layout name, as in row_pdp_review_image_.
         */
        public static final @androidx.annotation.LayoutRes int review_row_layout_ = R.layout.review_row_layout_;
        public static final @androidx.annotation.LayoutRes int row_filter_list = R.layout.row_filter_list;
        public static final @androidx.annotation.LayoutRes int row_sort_layout = R.layout.row_sort_layout;
        public static final @androidx.annotation.LayoutRes int sort_bottom_layout = R.layout.sort_bottom_layout;
    }

    public static final class Layout {
        private Layout() {
        }
        public static final @androidx.annotation.LayoutRes int activity_rate_and_review = R.layout.activity_rate_and_review;
        public static final @androidx.annotation.LayoutRes int activity_rate_and_review_image = R.layout.activity_rate_and_review_image;
        public static final @androidx.annotation.LayoutRes int row_pdp_review_image_ = R.layout.row_pdp_review_image_;
        public static final @androidx.annotation.LayoutRes int row_pdp_review_image_footer = R.layout.row_pdp_review_image_footer;
        public static final @androidx.annotation.LayoutRes int view_review_section = R.layout.view_review_section;
    }

    /**
     * Differs from Id only by case; Java treats them as separate nested classes.
     */
    public static final class id {
        private id() {
        }
        /**
         * container here and fragment_container in Id are different resources.
         */
        public static final @androidx.annotation.IdRes int container = R.id.container;
        public static final @androidx.annotation.IdRes int img = R.id.img;
        public static final @androidx.annotation.IdRes int rv_image_list = R.id.rv_image_list;
        public static final @androidx.annotation.IdRes int toolbar = R.id.toolbar;
    }

    /**
     * Likewise separate from Layout by case alone.
     */
    public static final class layout {
        private layout() {
        }
        public static final @androidx.annotation.LayoutRes int activity_review_image_gallery = R.layout.activity_review_image_gallery;
        public static final @androidx.annotation.LayoutRes int fragment_review_images = R.layout.fragment_review_images;
        public static final @androidx.annotation.LayoutRes int item_grid_image = R.layout.item_grid_image;
    }
}
