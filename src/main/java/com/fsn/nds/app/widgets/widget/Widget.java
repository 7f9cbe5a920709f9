/*
 * Empty marker interface that InputWidget extends.
 */
package com.fsn.nds.app.widgets.widget;

public interface Widget {
}
