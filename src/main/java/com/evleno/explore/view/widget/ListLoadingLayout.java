/*
 * Pairs a swipe-to-refresh container with a PageLoadLayout built from the same XML attributes. It
 * sets itself as that layout's content view and places the layout in its own parent on attach. The
 * setters forward empty-result, retry, error-type and action settings to the PageLoadLayout, whose
 * show methods then hide or reveal this container.
 */
package com.evleno.explore.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ListLoadingLayout extends SwipeRefreshLayout implements View.OnAttachStateChangeListener {
    public PageLoadLayout pageLoadLayout;

    public ListLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Setting contentView directly means the PageLoadLayout needs no content view id to find
        // this container.
        pageLoadLayout = new PageLoadLayout(context, attrs);
        pageLoadLayout.contentView = this;
        pageLoadLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addOnAttachStateChangeListener(this);
    }

    public void setEmptyResultType(PageLoadLayout.EmptyResultType emptyResultType) {
        pageLoadLayout.setEmptyResult(emptyResultType);
    }

    public void setOnRetryClickListener(PageLoadLayout.RetryClickListener listener) {
        pageLoadLayout.setOnRetryClickListener(listener);
    }

    public void setErrorViewType(PageLoadLayout.ErrorViewType errorViewType) {
        pageLoadLayout.setErrorViewType(errorViewType);
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        ViewParent parent = getParent();
        // Only a ViewGroup parent can host the PageLoadLayout, so any other parent is skipped.
        if (parent == null || !(parent instanceof ViewGroup)) {
            return;
        }

        ViewParent pageLoadLayoutParent = pageLoadLayout.getParent();
        // The layout is added only while it has no parent, so it is not added twice on re-attach;
        // index 0 puts it first among the parent's children, drawn before this container.
        if (pageLoadLayoutParent == null) {
            ((ViewGroup) parent).addView(pageLoadLayout, 0);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Do nothing for now.
    }

    public void setEmptyResultActionListener(PageLoadLayout.EmptyResultActionListener listener) {
        pageLoadLayout.setEmptyResultActionListener(listener);
    }
}
