/*
 * Connects the identifier input and the list of identifier suggestions. Each text emission clears
 * the list's selection when the input is non-empty. The first emission after setup only clears
 * isInitialized and leaves the error shown, and later emissions clear the error. Picking a list
 * item empties the field, clears the error, hides the keyboard and moves focus to the list.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.authentication.v2.view.adapters.IdentifierAdapter;
import com.fsn.nds.app.utils.ItemEventListener;

import io.reactivex.functions.Consumer;

public final class VerifyIdentifierCallback implements Consumer,ItemEventListener {
    public final VerifyUserIdentifierFragment fragment;

    public VerifyIdentifierCallback(VerifyUserIdentifierFragment fragment) {
        super();
        this.fragment=fragment;
    }

    @Override
    public final void accept(Object o) {
        // The cast assumes the stream emits only Strings.
        String v=(String)o;
        VerifyUserIdentifierFragment f=fragment;
        if(f.identifierAdapter!=null && v.length()>0){
            IdentifierAdapter adapter=f.identifierAdapter;
            adapter.selectedItem=null;
            adapter.notifyDataSetChanged();
        }

        // Setting isInitialized to false here means only the first emission after setup skips
        // clearing the error.
        if(!f.isInitialized){
            f.showError((String)null);
        }else{
            f.isInitialized=false;
        }
    }

    @Override
    public final void onEvent(int position, Object item) {
        VerifyUserIdentifierFragment f=fragment;
        // This text change also reaches accept; the empty string keeps the adapter's selection.
        f.etIdentifier.setText("");
        f.showError((String)null);
        AppUtils.hideSoftInput(f.getActivity());
        f.rIdentifiers.requestFocus();
    }
}
