/*
 * Binds the close, cart, wishlist and search buttons and the category items group of a
 * CategorySelectorFragment to views found under source, on top of the bindings the parent class
 * sets. Unbind clears these fields first and then lets the parent clear its own.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.ActionBarBadgeButton;

public class CategorySelectorFragment_ViewBinding extends HomeFragment_ViewBinding {
  public CategorySelectorFragment target;

  @UiThread
  public CategorySelectorFragment_ViewBinding(CategorySelectorFragment target, View source) {
    // The parent constructor runs first, so categorySelector and the inherited bindings are set
    // before the lookups below.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so
    // construction fails as a whole.
    target.ivClose = Utils.castView(Utils.findRequiredView(source, R.id.iv_close_btn, "field 'ivClose'"), R.id.iv_close_btn, "field 'ivClose'", ImageView.class);
    target.ivCart = Utils.castView(Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart'"), R.id.iv_cart, "field 'ivCart'", ActionBarBadgeButton.class);
    target.ivWishlist = Utils.castView(Utils.findRequiredView(source, R.id.iv_wishlist, "field 'ivWishlist'"), R.id.iv_wishlist, "field 'ivWishlist'", ImageView.class);
    target.ivSearch = Utils.castView(Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.categoryItemsGroup = Utils.castView(Utils.findRequiredView(source, R.id.category_items, "field 'categoryItemsGroup'"), R.id.category_items, "field 'categoryItemsGroup'", Group.class);
  }

  @Override
  public final void unbind() {
    CategorySelectorFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivCart = null;
    target.ivWishlist = null;
    target.ivSearch = null;
    target.categoryItemsGroup = null;

    super.unbind();
  }
}
