/*
 * Shop variant of the shared search bar widget: it inflates its own shop layout, starts disabled,
 * and uses the clear button to show a search icon whenever clearing is not offered.
 */
package com.fsn.nds.app.modules.home.shop;

import android.content.Context;
import android.util.AttributeSet;

import com.fsn.nds.R;

public class SearchBar extends com.fsn.nds.app.widgets.SearchBar {

    public SearchBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init(final AttributeSet attrs) {
        super.init(attrs);
        this.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_bar_shop;
    }

    @Override
    public final void setClearButtonVisible(final boolean visible) {
        if (!visible) {
            this.clearButton.setImageResource(R.drawable.ic_search);
        } else {
            this.clearButton.setImageResource(R.drawable.ic_clear);
        }
    }
}
