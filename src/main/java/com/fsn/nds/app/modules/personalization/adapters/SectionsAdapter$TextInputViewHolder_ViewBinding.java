/*
 * Finds a text-input row's title, its EditText and the surrounding Material TextInputLayout, and
 * assigns them to TextInputViewHolder. unbind drops all three references.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SectionsAdapter$TextInputViewHolder_ViewBinding implements Unbinder {
  public SectionsAdapter.TextInputViewHolder target;

  @UiThread
  public SectionsAdapter$TextInputViewHolder_ViewBinding(SectionsAdapter.TextInputViewHolder target, View view) {
    this.target = target;

    target.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The holder's constructor attaches its text watcher to etInput right after binding, so this
    // field must be set before that point.
    target.etInput = Utils.castView(Utils.findRequiredView(view, R.id.etInput, "field 'etInput'"), R.id.etInput, "field 'etInput'", EditText.class);
    // SectionsAdapter sets the field's placeholder as the hint on this layout. The cast fails if
    // R.id.textInputLayout is another kind of view.
    target.textInputLayout = Utils.castView(Utils.findRequiredView(view, R.id.textInputLayout, "field 'textInputLayout'"), R.id.textInputLayout, "field 'textInputLayout'",
        TextInputLayout.class);
  }

  @Override public final void unbind() {
    SectionsAdapter.TextInputViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etInput = null;
    target.textInputLayout = null;
  }
}
