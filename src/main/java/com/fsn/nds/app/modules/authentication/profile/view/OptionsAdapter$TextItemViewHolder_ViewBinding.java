/*
 * Binds the txt_item view of an option row into TextItemViewHolder.txtTitle and releases it again
 * on unbind. The constructor fails through findRequiredView if the view is absent. unbind clears
 * both the holder reference and the field, and a second unbind throws IllegalStateException.
 */
package com.fsn.nds.app.modules.authentication.profile.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class OptionsAdapter$TextItemViewHolder_ViewBinding implements Unbinder {
    public OptionsAdapter.TextItemViewHolder target;

    @UiThread
    public OptionsAdapter$TextItemViewHolder_ViewBinding(OptionsAdapter.TextItemViewHolder target, View source) {
        this.target = target;
        // The description string appears in the error raised when the view is missing or is not a
        // TextView.
        target.txtTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.txt_item, "field 'txtTitle'"), R.id.txt_item, "field 'txtTitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        OptionsAdapter.TextItemViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.txtTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
