/*
 * Holds three lookup tables that turn constants of three enums (action type, loading state and
 * empty-state type) into the case numbers 1 to 3. A static initializer fills them once when the
 * class loads. Indexing a table with a constant's ordinal gives its number, and any constant not
 * assigned below reads as 0.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.widgets.FallbackView;

public abstract class CartStateSwitchMaps {
  /**
   * Sized by values().length, so every constant has a slot; for example, the slot at
   * ActionType.AddToBag.ordinal() holds 2.
   */
  public static final int[] ACTION_TYPE_ORDINALS = new int[HomeItem.ActionType.values().length];
  public static final int[] LOADING_STATE_ORDINALS;
  public static final int[] EMPTY_STATE_TYPE_ORDINALS;

  static {
    // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
    // slot at 0 and the rest of the class still initializes.
    try {
      ACTION_TYPE_ORDINALS[HomeItem.ActionType.SelectSize.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      ACTION_TYPE_ORDINALS[HomeItem.ActionType.AddToBag.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      ACTION_TYPE_ORDINALS[HomeItem.ActionType.NotifyMe.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    LOADING_STATE_ORDINALS = new int[LoadingState.values().length];

    try {
      LOADING_STATE_ORDINALS[LoadingState.LOADING.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      LOADING_STATE_ORDINALS[LoadingState.LOADING_COMPLETE.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      LOADING_STATE_ORDINALS[LoadingState.LOADING_FAILED.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    EMPTY_STATE_TYPE_ORDINALS = new int[FallbackView.EmptyStateType.values().length];

    try {
      EMPTY_STATE_TYPE_ORDINALS[FallbackView.EmptyStateType.TimeOut.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      EMPTY_STATE_TYPE_ORDINALS[FallbackView.EmptyStateType.NoInternet.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      EMPTY_STATE_TYPE_ORDINALS[FallbackView.EmptyStateType.SomethingWentWrongRetry.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

  }
}
