/*
 * A RelativeLayout that inflates a layout holding a content container, a fallback view and two
 * progress indicators. It switches among three display states by changing which of those children
 * are visible. Each of showContent, showEmptyState and showLoader records its state in
 * currentState before calling showAndHide, so getCurrentState reports the most recent switch. The
 * constructors inflate and bind the children, so the state methods and setFallbackActionListener
 * work on views found during construction.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fsn.nds.R;

public class BaseView extends RelativeLayout {

    /**
     * These are the states recorded by the show methods; currentState stays null until one of them
     * has run.
     */
    public enum ViewState {

        LOADER,

        CONTENT,

        EMPTY_STATE
    }

    /**
     * Of the two loaders, only the overlay variant is ever shown, by showLoader; the plain
     * progressBar is hidden by all three state methods.
     */
    public View progressBar, progressBarWithBgOverlay;

    public FallbackView fallbackView;

    public ViewGroup contentView;

    public ViewState currentState;

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    // region : HELPERS

    public static void showAndHide(View[] viewsToShow, View[] viewToHide) {

        // Hiding runs after showing, so a view passed in both arrays ends up GONE.
        for (View view : viewsToShow) view.setVisibility(VISIBLE);

        for (View view : viewToHide) view.setVisibility(GONE);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children are added directly to this layout and v is
        // this view, so the lookups below search its own subtree.
        View v = inflater.inflate(R.layout.layout_base_view, this, true);

        fallbackView = v.findViewById(R.id.layout_fallback);
        progressBar = v.findViewById(R.id.progress_bar);
        progressBarWithBgOverlay = v.findViewById(R.id.progress_bar_with_bg_overlay);
        contentView = v.findViewById(R.id.layout_content);
    }

    public final void showContent() {
        currentState = ViewState.CONTENT;
        showAndHide(new View[]{contentView}, new View[]{fallbackView, progressBar, progressBarWithBgOverlay});
    }

    public final void showEmptyState() {
        currentState = ViewState.EMPTY_STATE;
        showAndHide(new View[]{fallbackView}, new View[]{contentView, progressBar, progressBarWithBgOverlay});
    }

    public final void showLoader() {
        currentState = ViewState.LOADER;
        // Resetting to Default clears any error type that FallbackView.showError recorded, so
        // currentType does not keep reporting an old error while loading.
        fallbackView.currentType = FallbackView.EmptyStateType.Default;
        // The content stays visible under the overlay loader, so existing content remains behind
        // it while a load runs.
        showAndHide(new View[]{progressBarWithBgOverlay, contentView}, new View[]{fallbackView, progressBar});
    }
    // endregion

    // region : PUBLIC API

    public ViewGroup getContentView() {return contentView;}

    /**
     * Clicks and remote landing-page requests from the fallback view reach this listener through
     * fallbackView.
     */
    public void setFallbackActionListener(FallbackView.ActionListener listener) {fallbackView.setActionListener(listener);}

    public ViewState getCurrentState() {return currentState;}

    // endregion

}
