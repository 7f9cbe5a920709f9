/*
 * Adds to the dynamic widget action callbacks one more callback, which reports a click on a whole
 * home component together with its position.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.listeners;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import in.pellalor.dynamicwidgets.listener.WidgetActionListener;
import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;

public interface HomeWidgetListener<I extends WidgetItem, C extends WidgetSource<I>> extends WidgetActionListener<I, C> {
    void onWidgetClick(HomeComponent widget, int position);
}
