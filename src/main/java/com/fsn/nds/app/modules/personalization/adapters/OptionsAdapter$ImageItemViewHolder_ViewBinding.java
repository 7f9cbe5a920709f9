/*
 * Wires an image option holder to its views. The constructor finds the tick view and the brand
 * image in the source view and stores them on the holder, casting the image to
 * DynamicHeightImageView. unbind nulls those fields and the stored holder, so calling it a second
 * time throws IllegalStateException.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public class OptionsAdapter$ImageItemViewHolder_ViewBinding implements Unbinder {
  public OptionsAdapter.ImageItemViewHolder target;

  @UiThread
  public OptionsAdapter$ImageItemViewHolder_ViewBinding(OptionsAdapter.ImageItemViewHolder target,
      View source) {
    this.target = target;

    target.ivTick = Utils.findRequiredView(source, R.id.ivTick, "field 'ivTick'");
    target.imageView = (DynamicHeightImageView) Utils.castView(Utils.findRequiredView(source, R.id.ivBrand, "field 'imageView'"), R.id.ivBrand, "field 'imageView'", DynamicHeightImageView.class);
  }

  @Override
  public void unbind() {
    OptionsAdapter.ImageItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTick = null;
    target.imageView = null;
  }
}
