/*
 * Callback for an item action, receiving the item, its position, its source and a selected
 * position.
 */
package in.pellalor.dynamicwidgets.listener;

import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;

public interface WidgetActionListener<I extends WidgetItem,
        C extends WidgetSource<I>> {
    void onItemAction(WidgetItem item, int position, WidgetSource dataSource, int selectedPosition);
}
