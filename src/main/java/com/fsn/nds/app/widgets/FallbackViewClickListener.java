/*
 * Turns clicks inside a FallbackView into calls on its ActionListener, taking what to report from
 * the clicked view's tag. Mode 0 expects an EmptyStateType tag and reports it with a null action.
 * Other modes expect an Action tag and report it together with the view's currentType.
 */
package com.fsn.nds.app.widgets;

import android.view.View;

import com.fsn.nds.app.objects.Action;

public final class FallbackViewClickListener implements View.OnClickListener {
  public final int mode;
  public final FallbackView fallbackView;

  @Override
  public final void onClick(View v) {
    switch(this.mode) {
      case 0:
        FallbackView fallbackView = this.fallbackView;
        fallbackView.getClass();
        // A null tag fails the instanceof check, so that click is ignored, and so is a click made
        // while no listener is set.
        if (v.getTag() instanceof FallbackView.EmptyStateType) {
          Object type = v.getTag();
          FallbackView.ActionListener actionListener = fallbackView.actionListener;
          if (actionListener != null && type != null) {
            actionListener.onAction((FallbackView.EmptyStateType) type, null);
          }
        }
        break;
      default:
        FallbackView owner = this.fallbackView;
        owner.getClass();
        if (v.getTag() instanceof Action) {
          FallbackView.EmptyStateType currentType = owner.currentType;
          Action action = (Action) v.getTag();
          FallbackView.ActionListener listener = owner.actionListener;
          // Nothing is reported while currentType is null, even when the tag holds an Action.
          if (listener != null && currentType != null) {
            listener.onAction(currentType, action);
          }
        }
    }
  }

  public FallbackViewClickListener(FallbackView fallbackView, int mode) {
    this.mode = mode;
    this.fallbackView = fallbackView;
  }
}
