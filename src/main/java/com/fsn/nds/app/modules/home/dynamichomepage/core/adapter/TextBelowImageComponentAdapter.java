/*
 * Passes context, listener and row layout id straight to ComponentRecyclerViewAdapter; it is used
 * for category grids.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.content.Context;

import in.pellalor.dynamicwidgets.listener.WidgetActionListener;

public class TextBelowImageComponentAdapter extends ComponentRecyclerViewAdapter {

    public TextBelowImageComponentAdapter(Context context, WidgetActionListener listener, int layoutID) {
        super(context, listener, layoutID);
    }
}
