/*
 * Pairs a ViewPager2 with a ViewPager2Indicator from one layout as final fields; this class does
 * not connect the two.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nds.app.widgets.ViewPager2Indicator;

public abstract class PagerIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ViewPager2Indicator indicator;

    public PagerIndicatorBinding(Object _bindingComponent, View _root
        , ViewPager2 pager
        , ViewPager2Indicator indicator
    ) {
        // No local fields are observed.
        super(_bindingComponent, _root, 0);
        this.pager = pager;
        this.indicator = indicator;
    }
}
