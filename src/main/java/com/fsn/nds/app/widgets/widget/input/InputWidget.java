/*
 * Widget subtype with two empty nested marker interfaces, both implemented by NFEdittext.
 */
package com.fsn.nds.app.widgets.widget.input;

import com.fsn.nds.app.widgets.widget.Widget;

public interface InputWidget extends Widget {

    interface InputStateListener {

    }

    interface InputMarker {

    }
}
