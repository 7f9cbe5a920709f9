/*
 * Binds a product card layout with no bound variables. The public constructor has the data binding
 * library collect 51 views: index 0 for the root and 1 to 50 by id through viewIndexMap. The
 * private constructor passes nineteen of them to the superclass in its parameter order, including
 * slot 0 as a ConstraintLayout. After tagging the root it calls invalidateAll; the remaining
 * methods only maintain dirtyFlags and report that no variables or observed fields are handled.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.coloroptionsplp.ColorOptionsView;
import com.google.android.material.textview.MaterialTextView;

import android.widget.ImageView;

public final class ProductCardBinding extends ProductCardBindingBase  {

  public long dirtyFlags = -1;

  public ProductCardBinding(View root, DataBindingComponent bindingComponent) {
    // 51 must stay one above the highest index in viewIndexMap (50, border_view); adding a view id
    // with index 51 without raising this count leaves it no slot in the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, null, viewIndexMap));
  }

  private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's real class in the layout. Slot 47 must be a
    // DynamicHeightImageView and slot 41 a ColorOptionsView, or construction throws
    // ClassCastException. The order follows the superclass parameters, so slot 0 is the eleventh
    // argument.
    super(bindingComponent, root
        , (View) bindings[49]
        , (ColorOptionsView) bindings[41]
        , (CardView) bindings[3]
        , (CardView) bindings[8]
        , (ImageView) bindings[20]
        , (DynamicHeightImageView) bindings[47]
        , (ImageView) bindings[21]
        , (ConstraintLayout) bindings[33]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[28]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[37]
        , (MaterialTextView) bindings[40]
        , (MaterialTextView) bindings[42]
        , (MaterialTextView) bindings[36]
        , (MaterialTextView) bindings[35]
        , (MaterialTextView) bindings[34]
        , (MaterialTextView) bindings[24]
        , (MaterialTextView) bindings[32]
        );
    // Clears the tag on rootLayout once mapBindings has finished reading tags; setRootTag then
    // attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 1 is the only dirty bit used; any nonzero value makes hasPendingBindings return true.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No views are updated here; clearing the flag is the whole bind, so hasPendingBindings
      // turns false after the first scheduled bind.
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static  {
  viewIndexMap.put(R.id.container_layout, 1);
  viewIndexMap.put(R.id.layout_product_container, 2);
  viewIndexMap.put(R.id.cv_product_image, 3);
  viewIndexMap.put(R.id.layout_token_wrapper, 4);
  viewIndexMap.put(R.id.img_token_icon, 5);
  viewIndexMap.put(R.id.txt_token, 6);
  viewIndexMap.put(R.id.layout_image_container, 7);
  viewIndexMap.put(R.id.cv_product_inner, 8);
  viewIndexMap.put(R.id.layout_product_images, 9);
  viewIndexMap.put(R.id.productsPager, 10);
  viewIndexMap.put(R.id.page_indicator, 11);
  viewIndexMap.put(R.id.itemOverlay, 12);
  viewIndexMap.put(R.id.layoutGestureContainer, 13);
  viewIndexMap.put(R.id.imgGesture, 14);
  viewIndexMap.put(R.id.txtGestureLabel, 15);
  viewIndexMap.put(R.id.gestureView, 16);
  viewIndexMap.put(R.id.img_product, 17);
  viewIndexMap.put(R.id.ivBadge, 18);
  viewIndexMap.put(R.id.img_wishlist_toggle, 19);
  viewIndexMap.put(R.id.img_similar_products, 20);
  viewIndexMap.put(R.id.img_zoom, 21);
  viewIndexMap.put(R.id.txt_stock_status, 22);
  viewIndexMap.put(R.id.txt_badge, 23);
  viewIndexMap.put(R.id.txt_stamps, 24);
  viewIndexMap.put(R.id.layout_tag, 25);
  viewIndexMap.put(R.id.txt_tag, 26);
  viewIndexMap.put(R.id.animationTag, 27);
  viewIndexMap.put(R.id.ll_product_desc_container, 28);
  viewIndexMap.put(R.id.txt_designer_name, 29);
  viewIndexMap.put(R.id.txt_product_title, 30);
  viewIndexMap.put(R.id.price_view, 31);
  viewIndexMap.put(R.id.txt_urgency_tag, 32);
  viewIndexMap.put(R.id.layout_price_reveal, 33);
  viewIndexMap.put(R.id.txt_pr_title, 34);
  viewIndexMap.put(R.id.txt_pr_price, 35);
  viewIndexMap.put(R.id.txt_pr_discount, 36);
  viewIndexMap.put(R.id.pr_indicator, 37);
  viewIndexMap.put(R.id.txt_stock_status_wishlist, 38);
  viewIndexMap.put(R.id.txt_size, 39);
  viewIndexMap.put(R.id.txt_additional_desc, 40);
  viewIndexMap.put(R.id.color_option_view, 41);
  viewIndexMap.put(R.id.txt_edd_days, 42);
  viewIndexMap.put(R.id.layout_price_drop, 43);
  viewIndexMap.put(R.id.tv_price_drop_label, 44);
  viewIndexMap.put(R.id.txt_drop_price, 45);
  viewIndexMap.put(R.id.img_price_drop, 46);
  viewIndexMap.put(R.id.img_tip_tile, 47);
  viewIndexMap.put(R.id.btn_add_to_bag, 48);
  viewIndexMap.put(R.id.buffer_space, 49);
  viewIndexMap.put(R.id.border_view, 50);
  }
}
