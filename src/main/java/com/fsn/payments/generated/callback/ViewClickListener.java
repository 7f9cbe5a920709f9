/*
 * Turns a view click into a call to ClickHandler.onItemClick with the position fixed at
 * construction, so one handler can serve many item views.
 */
package com.fsn.payments.generated.callback;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int position;

    public ViewClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        handler.onItemClick(position);
    }

    public interface ClickHandler {
        void onItemClick(int position);
    }
}
