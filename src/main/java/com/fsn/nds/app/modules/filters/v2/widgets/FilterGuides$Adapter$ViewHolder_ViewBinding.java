/*
 * ButterKnife binding for the option view holder. The constructor looks up each view by id in the
 * item view and stores it on the holder. unbind clears those fields.
 */
package com.fsn.nds.app.modules.filters.v2.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class FilterGuides$Adapter$ViewHolder_ViewBinding implements Unbinder {
  public FilterGuides.Adapter.ViewHolder target;

  @UiThread
  public FilterGuides$Adapter$ViewHolder_ViewBinding(FilterGuides.Adapter.ViewHolder target, View source) {
    this.target = target;

    // Only the text view is required, and findRequiredView throws if it is absent. The other three
    // use plain findViewById, so they stay null in layouts without them, which is why bindColor
    // checks for null.
    target.txtItem = Utils.castView(Utils.findRequiredView(source, R.id.txt_item, "field 'txtItem'"), R.id.txt_item, "field 'txtItem'", TextView.class);
    target.imageWrapper = source.findViewById(R.id.layout_image_wrapper);
    target.imgColor = Utils.castView(source.findViewById(R.id.img_color), R.id.img_color, "field 'imgColor'", ImageView.class);
    target.ivCross = Utils.castView(source.findViewById(R.id.iv_cross), R.id.iv_cross, "field 'ivCross'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    FilterGuides.Adapter.ViewHolder target = this.target;
    // Bindings can be cleared only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItem = null;
    target.imageWrapper = null;
    target.imgColor = null;
    target.ivCross = null;
  }
}
