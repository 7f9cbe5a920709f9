/*
 * Event observer whose size field picks the target: 0 treats property as an OptInFragment and
 * enables its action button when the event carries true, and any other value passes property to
 * VerifyNumberView.setupOtpView.
 */
package com.fsn.nds.app.modules.personalization.fragments;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.widgets.VerifyNumberView;

public final class ViewEventObserver implements Event.Observer<Event<?>> {
  public final int size;
  public final Object property;

    public ViewEventObserver(Object property, int size) {
      this.size = size;
      this.property = property;
  }

  @Override
  public void onNewEvent(Event event) {
    switch (size) {
      case 0:
        // A null event or null content leaves the button disabled.
        boolean isVerified = false;
        if (event != null) {
          event.handled = true;
          Object content = event.content;
          if (content != null) {
            event.handled = true;
            isVerified = (Boolean) content;
          }
        }
        ((OptInFragment) property).binding.actionButton.setEnabled(isVerified);
        break;
      default:
        VerifyNumberView.setupOtpView((VerifyNumberView) property);
    }
  }
}
