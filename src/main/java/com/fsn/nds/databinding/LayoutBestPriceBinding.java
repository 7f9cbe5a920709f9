/*
 * Binds the best price strip. inflate builds the layout, and bind looks up its Lottie view, icon
 * and two text views by id. bind passes them to a private constructor that stores them in final
 * fields, and getRoot returns the LinearLayout at the top of the layout.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout_best_price, found by id once when bound.
 */
public final class LayoutBestPriceBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final NykaaLottieAnimationLoader ivBestPrice;
    public final AppCompatImageView ivIcon;
    public final MaterialTextView tvBestBuy;
    public final MaterialTextView tvBestBuyAction;

    private LayoutBestPriceBinding(LinearLayout rootLayout, NykaaLottieAnimationLoader ivBestPrice, AppCompatImageView ivIcon,
                                   MaterialTextView tvBestBuy, MaterialTextView tvBestBuyAction) {
        this.rootLayout = rootLayout;
        this.ivBestPrice = ivBestPrice;
        this.ivIcon = ivIcon;
        this.tvBestBuy = tvBestBuy;
        this.tvBestBuyAction = tvBestBuyAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflating against parent with attach false keeps the parent's layout params. A true flag
     * adds the view afterwards and then needs a non-null parent.
     */
    public static LayoutBestPriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_best_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts root to LinearLayout, so any other root type throws. The view under txt_best_price is
     * the one stored as tvBestBuy.
     */
    public static LayoutBestPriceBinding bind(View root) {
        return new LayoutBestPriceBinding((LinearLayout) root, root.findViewById(R.id.iv_best_price),
                root.findViewById(R.id.iv_icon), root.findViewById(R.id.txt_best_price),
                root.findViewById(R.id.tv_best_buy_action));
    }
}
