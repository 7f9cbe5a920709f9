/*
 * Binding base holding a SearchCardComponent and a FrameLayout as final fields set by the
 * constructor, with zero observable local fields registered with ViewDataBinding.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.search.view.widget.SearchCardComponent;

public abstract class SearchCardBinding extends ViewDataBinding
{
    /**
     * Assigned 0 once in the static block.
     */
    public static final int LAYOUT_VERSION;
    public final SearchCardComponent searchCard;
    public final FrameLayout frame;

    public SearchCardBinding(final Object bindingComponent, final View view, final SearchCardComponent searchCard, final FrameLayout frame) {
        super(bindingComponent, view, 0);
        this.searchCard = searchCard;
        this.frame = frame;
    }

    static {
        LAYOUT_VERSION = 0;
    }
}
