package com.fsn.nds.app.modules.notifications;

public final class NoOpAction implements io.reactivex.functions.Action {

    @Override
    public final void run() {
        // Running this action has no effect.
    }

}
