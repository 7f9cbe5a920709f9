package com.fsn.nds.app.modules.notifications;

public final class NoOpAction implements io.reactivex.functions.Action {

    @Override
    public final void run() {
        // Reads TimerNotificationService.state. Running this action has no other effect.
        int state = TimerNotificationService.state;
    }

}
