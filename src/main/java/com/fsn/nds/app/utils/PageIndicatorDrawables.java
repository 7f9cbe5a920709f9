/*
 * Supplies the default indicator drawables: one circle drawable for normal pages and another for
 * the selected page.
 */
package com.fsn.nds.app.utils;

import com.fsn.nds.R;

public final class PageIndicatorDrawables implements PageIndicatorAdapter.PageIndicatorStyle {

    @Override
    public int getNormalDrawableRes() {
        return com.fsn.nds.R.drawable.black_36_circle;
    }

    @Override
    public int getSelectedDrawableRes() {
        return R.drawable.black_bulletin_circe;
    }

}
