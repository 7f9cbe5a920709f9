/*
 * Search bar variant that inflates its own v3 layout and, after the parent's setup, exposes the
 * back button from that layout as a public field.
 */
package com.fsn.nds.app.modules.home.shop.v4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.SearchBar;

public class SearchBarV3 extends SearchBar {

    public ImageView backButton;

    public SearchBarV3(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBarV3(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init(final AttributeSet attrs) {
        super.init(attrs);
        // findViewById returns null when the layout has no R.id.back view, which would leave
        // backButton null.
        this.backButton = (ImageView) this.findViewById(R.id.back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_bar_v3;
    }
}
