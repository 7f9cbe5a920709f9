/*
 * Describes a widget entry by a text label and a numeric value.
 */
package in.pellalor.dynamicwidgets.model;

public interface WidgetItem {
    String getLabel();

    double getValue();
}
