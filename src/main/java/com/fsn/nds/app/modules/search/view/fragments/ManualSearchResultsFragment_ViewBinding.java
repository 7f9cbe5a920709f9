/*
 * Binds txtMessage to txt_message_plp on top of the parent's bindings, and clears it on unbind.
 * Unbinding a second time throws, because target9 is already null.
 */
package com.fsn.nds.app.modules.search.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment_ViewBinding;

public class ManualSearchResultsFragment_ViewBinding extends ProductListFragment_ViewBinding {
    public ManualSearchResultsFragment target9;

    @UiThread
    public ManualSearchResultsFragment_ViewBinding(ManualSearchResultsFragment manualSearchResultsFragment, View view) {
        super(manualSearchResultsFragment, view);
        this.target9 = manualSearchResultsFragment;
        // A required view: binding fails when the layout has no txt_message_plp or when it is not
        // a TextView.
        manualSearchResultsFragment.txtMessage = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_message_plp, "field 'txtMessage'"), R.id.txt_message_plp, "field 'txtMessage'", TextView.class);
    }

    @Override
    public final void unbind() {
        ManualSearchResultsFragment manualSearchResultsFragment = this.target9;
        if (manualSearchResultsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the parent unbinds, so any repeated unbind is caught by the check above.
        this.target9 = null;
        manualSearchResultsFragment.txtMessage = null;
        super.unbind();
    }
}
