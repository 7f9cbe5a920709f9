/*
 * The contract for filter widgets that FilterGuides implements. It covers setting options with a
 * selected index, the title, the background, item click and multi-select listeners, a slide-in
 * animation, a lottie icon, and access to the backing view.
 */
package com.fsn.nds.app.modules.filters.v2.widgets;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.fsn.nds.app.utils.ItemEventListener;

import java.util.List;

public interface FilterWidget {

    void setAdapter(List<FilterOption> items);

    /**
     * FilterGuides treats a negative selectedIndex as no selection.
     */
    void setItems(int selectedIndex, List<FilterOption> items);

    void playLottieIcon();

    void setOnItemClickListener(ItemEventListener itemEventListener);

    void setOnMultiItemSelectListener(MultiSelectFilterGuides.OnMultiItemSelectListener l);

    void setTitle(String title);

    void setBackground(Drawable drawable);

    void setBackgroundColor(int color);

    void slideIn();

    View getView();

    //--------------------------------------------------------------------------------------------

    @interface FilterWidgetMarker {

    }

    //--------------------------------------------------------------------------------------------

    interface FilterOption {

        /**
         * FilterGuides treats a colour of 0 as no colour and then falls back to getColorUrl.
         */
        int getColor();

        /**
         * FilterGuides uses this as the RecyclerView view type: 1 gets the colour-capable item
         * layout, and other values get the action item layout.
         */
        int getActionType();

        int getSelected();

        void setSelected(int selected);

        String getColorUrl();

        String getTitle();

        String getId();

        String getActionData();

        String getKey();

        String getIcon();

        String getSelectedIcon();
    }
}
