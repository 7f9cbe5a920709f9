/*
 * Wraps a field's InputConnection so that deletions arrive as key events and a backspace on an
 * empty field gets reported. deleteSurroundingText is replaced by a down-and-up pair of delete key
 * events. sendKeyEvent checks each delete press against the field's current text, then passes
 * every event on unchanged.
 */
package in.pellalor.pgwrapper.widget;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public final class BackspaceInputConnection extends InputConnectionWrapper {
    public final CreditEntryFieldBase creditField;

    public BackspaceInputConnection(CreditEntryFieldBase creditField, InputConnection inputConnection) {
        super(inputConnection, false);
        this.creditField = creditField;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Both requested lengths are ignored: each call sends exactly one delete press and
        // release, 67 being KEYCODE_DEL and actions 0 and 1 being down and up.
        long l = SystemClock.uptimeMillis();
        sendKeyEvent(new KeyEvent(l, l, 0, 67, 0, 0, -1, 0, 22));
        sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), l, 1, 67, 0, 0, -1, 0, 22));
        return true;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                CreditEntryFieldBase field = this.creditField;
                if (((field).getText().toString()).length() == 0) {
                    CardEntryListener listener = (field).widgetPosition;
                    if (listener != null) {
                        listener.onEmptyBackspace(field);
                    }
                }
            }
        }
        return super.sendKeyEvent(keyEvent);
    }
}
