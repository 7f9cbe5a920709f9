/*
 * Handles a click by switching on the action code fixed at construction. Code 2 finishes a pending
 * in-app update through the shared InAppUpdateHelper, and code 3 posts an OrderEvent on the
 * default EventBus. Codes 0, 1 and 4, and any other value, do nothing.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;

import com.fsn.nds.app.InAppUpdateHelper;
import com.fsn.nds.app.events.OrderEvent;

public final class ActionClickListener implements View.OnClickListener {
  public final int action;

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        // Nothing to do for this action.
        break;
      }
      case 1: {
        // Nothing to do for this action.
        break;
      }
      case 2: {
        // The helper is removed as the manager's listener before completeUpdate is called, so it
        // stops receiving that manager's update-state callbacks.
        InAppUpdateHelper instance = InAppUpdateHelper.getInstance();
        if (instance.appUpdateManager != null) {
          com.google.android.play.core.appupdate.AppUpdateManager manager = instance.appUpdateManager;
          if (manager != null) {
            manager.unregisterListener(instance);
          }
          instance.appUpdateManager.completeUpdate();
        }

        break;
      }
      case 3: {
        org.greenrobot.eventbus.EventBus.getDefault().post(new OrderEvent());
        break;
      }
      case 4: {
        // Nothing to do for this action.
        break;
      }
      default: {
        break;
      }
    }
  }

  public ActionClickListener(int action) {
    this.action = action;
  }
}
