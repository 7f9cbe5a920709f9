/*
 * Declares the binding for a product card layout. It holds thirty view references fixed at
 * construction, plus variable fields for data, position and state, each with an abstract setter
 * except visible. inflate builds the binding from the vertical product widget layout through the
 * default DataBindingComponent, so callers get an instance without naming the concrete subclass.
 * The view fields are final and assigned once, in the same order as the constructor parameters.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.NdnResources;

import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;

public abstract class ProductCardBindingBase
    extends ViewDataBinding
    {
        public static final int DEFAULT_ID;
        /**
         * These bound variables start null. Their boxed Integer and Boolean types let an unset
         * value be told apart from 0 or false.
         */
        public ProductTile widgetData;
        public WidgetModel widgetImage;
        public WidgetConfig widgetMeta;
        public Integer index;
        public Integer count;
        public Boolean selected;
        /**
         * visible is the only variable here without an abstract setter.
         */
        public Boolean visible;
        public Integer total;
        public Integer position;
        /**
         * Handler type nested in NdnProductWidgetV2, declared for setStyle.
         */
        public NdnProductWidgetV2.ProductBindingHandler style;
        /**
         * View references in the order the constructor receives them. Each is final, so one
         * binding instance stays tied to one inflated view tree.
         */
        public final ImageView image;
        public final TextView reviewText;
        public final TextView reviewTitle;
        public final CardView badgeCard;
        public final CardView priceCard;
        public final ImageView imageTag;
        public final TextView brandName;
        public final LinearLayout ratingLayout;
        public final RelativeLayout imageContainer;
        public final TextView subtitle;
        public final TextView title;
        public final CardView discountCard;
        public final AppCompatTextView discountText;
        public final AppCompatTextView ageText;
        public final AppCompatTextView ratingText;
        public final RelativeLayout footer;
        public final LinearLayout actions;
        public final LinearLayout bottomContainer;
        public final LinearLayout bottomLayout;
        public final TextView shareText;
        public final TextView cartText;
        public final TextView arrowText;
        public final LinearLayout productActionView;
        public final ImageView icon;
        public final TextView wishlistText;
        public final TextView titleH3;
        public final ImageView arrowIcon;
        public final TextView wishList;
        public final LinearLayout dynamicLayout;
        public final LinearLayout tagLayout;
        /**
         * Tag texts, assigned by the concrete binding.
         */
        public TextView tagLabel;
        public TextView tagSubtitle;

        static {
            DEFAULT_ID = 0;
        }

        /**
         * Takes the thirty views by position and assigns them to fields in the same order. Views
         * of matching types but swapped positions still compile yet wire the wrong views: swapping
         * the two TextView arguments after imageView, for example, would exchange reviewText and
         * reviewTitle.
         */
        public ProductCardBindingBase(Object obj, View view, ImageView imageView, TextView textView, TextView textView2, CardView cardView, CardView cardView2, ImageView imageView2, TextView textView3, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView4, TextView textView5, CardView cardView3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, RelativeLayout relativeLayout2, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView6, TextView textView7, TextView textView8, LinearLayout linearLayout5, ImageView imageView3, TextView textView9, TextView textView10, ImageView imageView4, TextView textView11, LinearLayout linearLayout6, LinearLayout linearLayout7) {
            // The 0 tells ViewDataBinding the layout has no observable fields, so no field
            // listeners are created.
            super(obj, view, 0);
            this.image = imageView;
            this.reviewText = textView;
            this.reviewTitle = textView2;
            this.badgeCard = cardView;
            this.priceCard = cardView2;
            this.imageTag = imageView2;
            this.brandName = textView3;
            this.ratingLayout = linearLayout;
            this.imageContainer = relativeLayout;
            this.subtitle = textView4;
            this.title = textView5;
            this.discountCard = cardView3;
            this.discountText = appCompatTextView;
            this.ageText = appCompatTextView2;
            this.ratingText = appCompatTextView3;
            this.footer = relativeLayout2;
            this.actions = linearLayout2;
            this.bottomContainer = linearLayout3;
            this.bottomLayout = linearLayout4;
            this.shareText = textView6;
            this.cartText = textView7;
            this.arrowText = textView8;
            this.productActionView = linearLayout5;
            this.icon = imageView3;
            this.wishlistText = textView9;
            this.titleH3 = textView10;
            this.arrowIcon = imageView4;
            this.wishList = textView11;
            this.dynamicLayout = linearLayout6;
            this.tagLayout = linearLayout7;
        }

        /**
         * Abstract, so each concrete subclass defines what setting a value does to the views.
         */
        public abstract void setCount(Integer num);

        public abstract void setIndex(Integer num);

        public abstract void setPosition(Integer num);

        public abstract void setSelected(Boolean bool);

        public abstract void setStyle(NdnProductWidgetV2.ProductBindingHandler productBindingHandler);

        public abstract void setTotal(Integer num);

        public abstract void setWidgetData(ProductTile productTile);

        public abstract void setWidgetImage(WidgetModel widgetModel);

        public abstract void setWidgetMeta(WidgetConfig widgetConfig);

        /**
         * Inflates ndn_banner_v2_product_widget_vertical_layout and binds it through the default binding component.
         */
        public static ProductCardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // The generic result of inflateInternal is cast to ProductCardBindingBase. If the
            // binding made for this layout is of another type, this return throws
            // ClassCastException.
            return ViewDataBinding.inflateInternal(inflater, NdnResources.LayoutIds.ndn_banner_v2_product_widget_vertical_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
