/*
 * Builds a table from DialogAction ordinals to switch labels: APPLY maps to 1, CLOSE to 2, others
 * stay 0.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import com.fsn.nds.app.events.DialogAction;

/**
 * Maps {@link DialogAction} constants (the confirmation dialog's events) to switch case indices.
 */
public abstract class EventSwitchMap {

    public static final int[] $SwitchMap$com$fsn$nds$app$events$ConfirmationEvent = new int[DialogAction.values().length];

    static {
        // Each entry is guarded separately, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            $SwitchMap$com$fsn$nds$app$events$ConfirmationEvent[DialogAction.APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$events$ConfirmationEvent[DialogAction.CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
