/*
 * Wraps a ready list of home items as a home component with a fixed StyleSteals layout and default
 * style, using the given span count as its column count.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import in.pellalor.dynamicwidgets.model.WidgetItem;

import java.util.List;

public final class ItemListWidget extends HomeComponent {
    /**
     * Raw list. Each element must implement HomeItem because getItem casts it, and the list must
     * be non-null for count.
     */
    public List items;
    public int spanCount;

    public ItemListWidget(List values, int spanCount) {
        this.items = values;
        this.spanCount = spanCount;
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public float getAspectRatio() {
        return 0;
    }

    @Override
    public String getImageUrl() {
        return null;
    }


    @Override
    public int getColumnCount() {
        return spanCount;
    }

    @Override
    public LayoutType getLayoutType() {
        return LayoutType.StyleSteals;
    }

    @Override
    public WidgetStyle getStyle() {
        return WidgetStyle.Default;
    }

    @Override
    public int getAutoScrollInterval() {
        return 0;
    }

    @Override
    public int count() {
        return items.size();
    }

    /**
     * Nothing is fetched here, because the items come only from the constructor; clear also leaves
     * them in place.
     */
    @Override
    public void load() {

    }

    @Override
    public WidgetItem getItem(int position) {
        return (HomeItem) items.get(position);
    }

    @Override
    public void clear() {

    }
}
