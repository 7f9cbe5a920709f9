/*
 * Binds the size dialog's view fields from an inflated layout and wires click listeners on the
 * size-guide text and the wishlist icon, then undoes both in unbind. Clicks go through
 * ActionClickListener, so the dialog's onReferSizeClick and toggleWishList run with debouncing.
 */
package com.fsn.nds.app.modules.pdp.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.ActionAwareButton;

public class SelectSizeDialog_ViewBinding implements Unbinder {
  public SelectSizeDialog target;

  /**
   * These two views are kept only so unbind can detach the click listeners set on them.
   */
  public View viewReferSizeGuide;

  public View viewWishList;

  @UiThread
  public SelectSizeDialog_ViewBinding(final SelectSizeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field in its
    // message.
    target.layoutConfigSize = Utils.findRequiredView(source, R.id.layout_config_size, "field 'layoutConfigSize'");
    target.rSizeList = Utils.castView(Utils.findRequiredView(source, R.id.r_size_list, "field 'rSizeList'"), R.id.r_size_list, "field 'rSizeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_refer_size_guide, "field 'txtReferSizeGuide' and method 'onReferSizeClick'");
    target.txtReferSizeGuide = Utils.castView(view, R.id.txt_refer_size_guide, "field 'txtReferSizeGuide'", TextView.class);
    viewReferSizeGuide = view;
    // Action 0 routes this view's clicks to onReferSizeClick.
    view.setOnClickListener(new ActionClickListener(target, 0));
    target.rMeasurements = Utils.castView(Utils.findRequiredView(source, R.id.r_measurements, "field 'rMeasurements'"), R.id.r_measurements, "field 'rMeasurements'", RecyclerView.class);
    target.btnPrimaryAction = Utils.castView(Utils.findRequiredView(source, R.id.btn_primary_action, "field 'btnPrimaryAction'"), R.id.btn_primary_action, "field 'btnPrimaryAction'", ActionAwareButton.class);
    view = Utils.findRequiredView(source, R.id.img_wish_list, "field 'imgWishList' and method 'toggleWishList'");
    target.imgWishList = Utils.castView(view, R.id.img_wish_list, "field 'imgWishList'", ImageView.class);
    viewWishList = view;
    // Action 1 routes wishlist clicks to toggleWishList.
    view.setOnClickListener(new ActionClickListener(target, 1));
  }

  @Override
  public void unbind() {
    SelectSizeDialog target = this.target;
    // A second unbind fails fast because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutConfigSize = null;
    target.rSizeList = null;
    target.txtReferSizeGuide = null;
    target.rMeasurements = null;
    target.btnPrimaryAction = null;
    target.imgWishList = null;

    // Removing the listeners drops the views' references back to the dialog.
    viewReferSizeGuide.setOnClickListener(null);
    viewReferSizeGuide = null;
    viewWishList.setOnClickListener(null);
    viewWishList = null;
  }
}
