/*
 * Extends the nested-list binding, so the super constructor binds the inherited recyclerView
 * before the main image and its container are looked up; both of those lookups are required. Its
 * own target field hides the parent's, and each level clears only its own. unbind nulls this
 * level's fields and then calls super.unbind, so a second call throws here before it reaches the
 * parent.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public class V2MultiComponentRecyclerViewAdapter$InFocusViewHolder_ViewBinding
    extends V2MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding {
  public V2MultiComponentRecyclerViewAdapter.InFocusViewHolder target;

  @UiThread
  public V2MultiComponentRecyclerViewAdapter$InFocusViewHolder_ViewBinding(V2MultiComponentRecyclerViewAdapter.InFocusViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.imageViewMainItem = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'imageViewMainItem'"), R.id.imageView, "field 'imageViewMainItem'", DynamicHeightImageView.class);
    target.mainView = Utils.findRequiredView(source, R.id.mainView, "field 'mainView'");
  }

  @Override
  public final void unbind() {
    V2MultiComponentRecyclerViewAdapter.InFocusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewMainItem = null;
    target.mainView = null;

    super.unbind();
  }
}
