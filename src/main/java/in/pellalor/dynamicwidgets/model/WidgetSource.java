/*
 * Contract for a loadable, clearable, indexed collection of widget items.
 */
package in.pellalor.dynamicwidgets.model;

public interface WidgetSource<I extends WidgetItem> {
    void load();

    void clear();

    int count();

    WidgetItem getItem(int position);
}
