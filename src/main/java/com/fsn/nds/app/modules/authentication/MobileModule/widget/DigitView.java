/*
 * An edit field whose caret is pinned to the end of its text. Each constructor installs a
 * FocusDispatcher as the real focus listener. The overridden setOnFocusChangeListener only stores
 * outside listeners in focusListener, so callers cannot displace that dispatcher.
 */
package com.fsn.nds.app.modules.authentication.MobileModule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.cashfree.pg.ui.hidden.checkout.dialog.FocusDispatcher;

public class DigitView extends AppCompatEditText {

    public View.OnFocusChangeListener focusListener;

    public DigitView(Context context, AttributeSet attrs) {
        super(context, attrs);

        super.setOnFocusChangeListener(new FocusDispatcher(this, 4));
    }
    public DigitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        super.setOnFocusChangeListener(new FocusDispatcher(this, 4));
    }

    // Stores the listener instead of replacing the internal one registered in the constructors.
    @Override public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        focusListener = listener;
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        // Any caret move or selection collapses to the end, so typing and deleting always act on
        // the last character.
        setSelection(length());
    }

}
