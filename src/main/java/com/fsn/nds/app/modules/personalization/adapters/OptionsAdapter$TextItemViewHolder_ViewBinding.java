/*
 * Wires a text option holder to its title TextView, which is found in the source view and cast on
 * construction. unbind clears the title and the stored holder.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class OptionsAdapter$TextItemViewHolder_ViewBinding implements Unbinder {
  public OptionsAdapter.TextItemViewHolder target;

  @UiThread
  public OptionsAdapter$TextItemViewHolder_ViewBinding(OptionsAdapter.TextItemViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OptionsAdapter.TextItemViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
