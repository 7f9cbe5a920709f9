/*
 * Callback that receives an integer action code and its text from an input widget.
 */
package com.fsn.nds.app.widgets.widget.input;

public interface InputActionListener {

    void notifyAction(int actionType, String text);

    @interface ActionType {
    }
}
