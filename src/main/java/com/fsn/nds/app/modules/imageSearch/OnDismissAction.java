/*
 * Turns a popup's dismissal into one follow-up action, chosen by the int kind and applied to the
 * target object given at construction.
 */
package com.fsn.nds.app.modules.imageSearch;

import android.widget.PopupWindow;

import com.fsn.nds.app.widgets.InformationTextView;

import kotlin.jvm.functions.Function0;

/* Dismiss listener shared by several popups; kind selects what happens on dismiss. */
public final class OnDismissAction implements PopupWindow.OnDismissListener {
    public final int kind;

    public final Object target;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        int i = this.kind;
        Object dismissTarget = this.target;
        // Kind 0 treats target as an optional Function0 and invokes it only when it is non-null.
        // Every other kind casts target to InformationTextView and dismisses its popupWindow, so a
        // target of another type throws ClassCastException.
        switch (i) {
            case 0:
                Function0 function0 = (Function0) dismissTarget;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                ((InformationTextView) dismissTarget).popupWindow.dismiss();
                return;
        }
    }

    public OnDismissAction(Object dismissTarget, int dismissKind) {
        this.kind = dismissKind;
        this.target = dismissTarget;
    }
}
