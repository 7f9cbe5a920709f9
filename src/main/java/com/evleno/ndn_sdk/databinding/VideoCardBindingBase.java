/*
 * Declares the video card binding: fourteen final view references, including the NdnVideoWidget,
 * set once by the constructor, plus an inflate helper that builds the binding through the default
 * DataBindingComponent. Subclasses such as VideoCardBinding supply the views collected from the
 * layout.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.NdnResources;

import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

public abstract class VideoCardBindingBase
    extends ViewDataBinding
    {
        public static final int DEFAULT_ID;
        public final TextView callout;
        public final ImageView image;
        public final ConstraintLayout imageArea;
        public final View separator;
        public final RelativeLayout tagLayout;
        public final RelativeLayout tagParentLayout;
        public final LinearLayout textArea;
        public final ImageView trailingIcon;
        public final RelativeLayout unitArea;
        public final TextView unitDescription;
        public final TextView unitTag;
        public final TextView unitTagTimer;
        public final TextView unitTitle;
        public final NdnVideoWidget v2VideoWidget;

        static {
            DEFAULT_ID = 0;
        }

        /**
         * Takes views in its own order, not the slot order used by mapBindings. callout, for
         * example, comes first here although its slot is 5, so each argument must match its field
         * by both type and position.
         */
        public VideoCardBindingBase(Object obj, View view, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, View view2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout, ImageView imageView2, RelativeLayout relativeLayout3, TextView textView2, TextView textView3, TextView textView4, TextView textView5, NdnVideoWidget ndnVideoWidget) {
            // 0 observable fields, so ViewDataBinding registers no field listeners.
            super(obj, view, 0);
            this.callout = textView;
            this.image = imageView;
            this.imageArea = constraintLayout;
            this.separator = view2;
            this.tagLayout = relativeLayout;
            this.tagParentLayout = relativeLayout2;
            this.textArea = linearLayout;
            this.trailingIcon = imageView2;
            this.unitArea = relativeLayout3;
            this.unitDescription = textView2;
            this.unitTag = textView3;
            this.unitTagTimer = textView4;
            this.unitTitle = textView5;
            this.v2VideoWidget = ndnVideoWidget;
        }

        /**
         * Inflates ndn_list_widget and binds it through the default binding component.
         */
        public static VideoCardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // The generic result of inflateInternal is cast to VideoCardBindingBase. If the
            // binding registered for this layout is of another type, the cast throws
            // ClassCastException here.
            return ViewDataBinding.inflateInternal(inflater, NdnResources.LayoutIds.ndn_list_widget, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
