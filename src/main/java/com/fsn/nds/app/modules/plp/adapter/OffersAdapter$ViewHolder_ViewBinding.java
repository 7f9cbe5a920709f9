/*
 * ButterKnife Unbinder for OffersAdapter.ViewHolder. The constructor finds the title and
 * description views by id and stores them in the holder. unbind clears them and can run only once.
 */
package com.fsn.nds.app.modules.plp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.CustomEllipsisTextView;

public final class OffersAdapter$ViewHolder_ViewBinding implements Unbinder {
    public OffersAdapter.ViewHolder target;

    @UiThread
    public OffersAdapter$ViewHolder_ViewBinding(OffersAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view has a different type. The quoted field name appears in those error messages.
        target.txtTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.txtOfferTitle, "field 'txtTitle'"), R.id.txtOfferTitle, "field 'txtTitle'", TextView.class);
        target.txtDescription = (CustomEllipsisTextView) Utils.castView(Utils.findRequiredView(source, R.id.txtOfferDescription, "field 'txtDescription'"), R.id.txtOfferDescription, "field 'txtDescription'", CustomEllipsisTextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        OffersAdapter.ViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtTitle = null;
        target.txtDescription = null;
    }
}
