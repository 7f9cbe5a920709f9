/*
 * Copies the header row's title TextView into HeaderViewHolder and clears it on unbind.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class SectionsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public SectionsAdapter.HeaderViewHolder target;

  @UiThread
  public SectionsAdapter$HeaderViewHolder_ViewBinding(SectionsAdapter.HeaderViewHolder target, View view) {
    this.target = target;

    // This throws if the view lacks R.id.txtTitle, or if that view is not a TextView.
    target.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override public final void unbind() {
    SectionsAdapter.HeaderViewHolder target = this.target;
    // unbind works once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
