/*
 * Forwards each tooltip tap, with its position and text, to a wrapped TooltipClickListener. Both
 * kinds forward the same way.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders;

import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.TooltipClickListener;

public final class TooltipListenerWrapper implements TooltipClickListener {
    /**
     * Any value other than 0 takes the default branch.
     */
    public final int kind;
    /**
     * May be null; the null check runs on every tap, and a null delegate makes the tap do nothing.
     */
    public final TooltipClickListener delegate;

    public TooltipListenerWrapper(TooltipClickListener tooltipClickListener, int i) {
        this.kind = i;
        this.delegate = tooltipClickListener;
    }

    @Override // com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.TooltipClickListener
    public final void onTooltipClick(int position, String text) {
        switch (this.kind) {
            case 0:
                TooltipClickListener tooltipClickListener = this.delegate;
                if (tooltipClickListener != null) {
                    tooltipClickListener.onTooltipClick(position, text);
                    return;
                }
                return;
            default:
                TooltipClickListener tooltipClickListener2 = this.delegate;
                if (tooltipClickListener2 != null) {
                    tooltipClickListener2.onTooltipClick(position, text);
                    return;
                }
                return;
        }
    }
}
