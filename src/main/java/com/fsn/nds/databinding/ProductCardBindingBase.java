/*
 * Abstract binding base that gathers the views of a product card as public final fields: the image
 * and inner cards, title, price, discount and other texts, colour options and several containers.
 * A subclass builds it once with every view, and callers reach the views only through these
 * fields. The 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.coloroptionsplp.ColorOptionsView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProductCardBindingBase extends ViewDataBinding {

    public final View bufferSpace;

    public final ColorOptionsView colorOptionView;

    public final CardView cvProductImage;

    public final CardView cvProductInner;

    public final ImageView imgSimilarProducts;

    public final DynamicHeightImageView imgTipTile;

    public final ImageView imgZoom;

    public final ConstraintLayout layoutPriceReveal;

    public final LinearLayout layoutTokenWrapper;

    public final LinearLayout llProductDescContainer;

    public final ConstraintLayout rootLayout;

    public final View prIndicator;

    public final MaterialTextView txtAdditionalDesc;

    public final MaterialTextView txtEddDays;

    public final MaterialTextView txtPrDiscount;

    public final MaterialTextView txtPrPrice;

    public final MaterialTextView txtPrTitle;

    public final MaterialTextView txtStamps;

    public final MaterialTextView txtUrgencyTag;

    /**
     * Views are assigned strictly by parameter position. Several share a type: seven
     * MaterialTextViews, and two each of View, CardView, ImageView, ConstraintLayout and
     * LinearLayout. Swapped arguments of the same type still compile, so a subclass must match
     * this order exactly.
     */
    public ProductCardBindingBase(Object _bindingComponent, View _root, View bufferSpace, ColorOptionsView colorOptionView, CardView cvProductImage, CardView cvProductInner, ImageView imgSimilarProducts, DynamicHeightImageView imgTipTile, ImageView imgZoom, ConstraintLayout layoutPriceReveal, LinearLayout layoutTokenWrapper, LinearLayout llProductDescContainer, ConstraintLayout rootLayout, View prIndicator, MaterialTextView txtAdditionalDesc, MaterialTextView txtEddDays, MaterialTextView txtPrDiscount, MaterialTextView txtPrPrice, MaterialTextView txtPrTitle, MaterialTextView txtStamps, MaterialTextView txtUrgencyTag) {
        super(_bindingComponent, _root, 0);
        this.bufferSpace = bufferSpace;
        this.colorOptionView = colorOptionView;
        this.cvProductImage = cvProductImage;
        this.cvProductInner = cvProductInner;
        this.imgSimilarProducts = imgSimilarProducts;
        this.imgTipTile = imgTipTile;
        this.imgZoom = imgZoom;
        this.layoutPriceReveal = layoutPriceReveal;
        this.layoutTokenWrapper = layoutTokenWrapper;
        this.llProductDescContainer = llProductDescContainer;
        // rootLayout is a separate field from the _root handed to ViewDataBinding; the constructor
        // does not require them to be the same view.
        this.rootLayout = rootLayout;
        this.prIndicator = prIndicator;
        this.txtAdditionalDesc = txtAdditionalDesc;
        this.txtEddDays = txtEddDays;
        this.txtPrDiscount = txtPrDiscount;
        this.txtPrPrice = txtPrPrice;
        this.txtPrTitle = txtPrTitle;
        this.txtStamps = txtStamps;
        this.txtUrgencyTag = txtUrgencyTag;
    }
}
