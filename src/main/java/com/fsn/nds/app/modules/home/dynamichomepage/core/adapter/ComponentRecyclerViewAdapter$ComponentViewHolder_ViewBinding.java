/*
 * Wires the four view fields of ComponentRecyclerViewAdapter.ComponentViewHolder by looking up
 * their ids in the inflated item view. unbind later clears those fields again.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.WidgetItemTextLayout;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public class ComponentRecyclerViewAdapter$ComponentViewHolder_ViewBinding implements Unbinder {
  public ComponentRecyclerViewAdapter.ComponentViewHolder target;

  @UiThread
  public ComponentRecyclerViewAdapter$ComponentViewHolder_ViewBinding(
      ComponentRecyclerViewAdapter.ComponentViewHolder target, View source) {
    this.target = target;

    // Every lookup uses plain findViewById rather than a required-view lookup. This matches the
    // @Nullable fields, which the adapter null-checks before use, so one holder type works for
    // layouts that lack some of the ids. castView rejects a view of the wrong class.
    target.imageView = Utils.castView(source.findViewById(R.id.imageView), R.id.imageView,
        "field 'imageView'", DynamicHeightImageView.class);
    target.textLayout = Utils.castView(source.findViewById(R.id.textLayout), R.id.textLayout,
        "field 'textLayout'", WidgetItemTextLayout.class);
    target.textContainer = source.findViewById(R.id.textContainer);
    target.txtTitle = Utils.castView(source.findViewById(R.id.txt_title_only), R.id.txt_title_only,
        "field 'txtTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    ComponentRecyclerViewAdapter.ComponentViewHolder target = this.target;
    // Throws on a second call. Clearing target first makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the holder from holding on to its views.
    target.imageView = null;
    target.textLayout = null;
    target.textContainer = null;
    target.txtTitle = null;
  }
}
