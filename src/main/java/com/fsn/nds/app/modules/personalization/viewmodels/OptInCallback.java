/*
 * Receives the two API results of the opt-in screen and publishes them into OptInViewModel's
 * LiveData. Mode 0 handles the page configuration load, and every other mode is treated as the
 * submit response. A load success fills the key lookup, the non-UPS key set and the prefilled
 * answers that submitOptIn later reads, so the load must succeed before a submit can diff or route
 * answers.
 */
package com.fsn.nds.app.modules.personalization.viewmodels;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.personalization.model.PersonalizationField;
import com.fsn.nds.app.modules.personalization.model.PersonalizationFieldModel;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.PageResponse;
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class OptInCallback extends ApiCallback {
  public final int mode;
  public final OptInViewModel viewModel;

  public OptInCallback(final OptInViewModel viewModel, int mode) {
    this.mode = mode;
    this.viewModel = viewModel;
  }

  @Override
  public void onError(ApiError error) {
    // Failures go to the state that matches the request: loadingState for mode 0, submitState
    // otherwise.
    switch (mode) {
      case 0:
        viewModel.loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
        break;
      default:
        viewModel.submitState.setValue(LoadingState.LOADING_FAILED.withError(error));
        break;
    }
  }

  @Override
  public void onSuccess(Object result) {
    switch (mode) {
      case 0:
        PageResponse response = (PageResponse) result;
        // Loading is marked complete before the field LiveData are set, so observers of
        // loadingState are notified first.
        viewModel.loadingState.setValue(LoadingState.LOADING_COMPLETE);
        for (PersonalizationField field : (List<PersonalizationField>) response.getSections()) {
          // Key matches ignore case; if several sections share a key, the last one set wins.
          if ("newrbrand".equalsIgnoreCase(field.getKey())) {
            viewModel.brandField.setValue(field);
          }
          if ("interest".equalsIgnoreCase(field.getKey())) {
            viewModel.interestField.setValue(field);
          }
        }

        HashMap<String, Set<String>> map = new HashMap<>();
        // Every section must be a PersonalizationFieldModel, since this loop casts each one to
        // read isUps.
        for (PersonalizationFieldModel field : (List<PersonalizationFieldModel>) response.getSections()) {
          if ("name".equalsIgnoreCase(field.getKey())) {
            final User user =  User.getInstance(viewModel.getApplication());
            final String fn = user.getFirstName();
            final String ln = user.getLastName();

            // Prefill: first "A" and last "B" give "A B"; first "A" with an empty last name gives
            // "A"; an empty first name gives no entry even when a last name exists.
            String value = null;
            if(!TextUtils.isEmpty(fn)){
              if(!TextUtils.isEmpty(ln)){
                value = fn.concat(" ").concat(ln);
              } else {
                value = fn;
              }
            }

            if(value != null) {
              Set<String> valueset = new HashSet<>();
              valueset.add(value);
              map.put("name", valueset);
            }
          }
          viewModel.fieldsByKey.put(field.getKey(), field);
          if (!field.isUps()) viewModel.nonUpsKeys.add(field.getKey());
        }
        // savedOptions is set even when empty; submitOptIn compares against it to drop unchanged
        // answers.
        viewModel.savedOptions.setValue(map);

        List list = new ArrayList(response.getSections());
        // The page title row is inserted at index 0, ahead of the copied sections.
        list.add(0, new TitledField(response.getPageTitle()));
        viewModel.items.setValue(list);
        break;
      default:
        SimpleMessageResponse simpleMessageResponse = (SimpleMessageResponse) result;
        viewModel.submitState.setValue(LoadingState.LOADING_COMPLETE);
        final String message = simpleMessageResponse.getMessage();
        // Stores -1 as the nudge displayed count once a submit succeeds.
        viewModel.getApplication().getSharedPreferences("COM.FSN.NDSOPT_IN_NUDGE", Context.MODE_PRIVATE).edit().putInt("COM.FSN.NDSOPT_IN_NUDGE_DISPLAYED_COUNT_KEY",
                -1).apply();
        viewModel.messageEvent.setValue(new Event<>(message));
        break;
    }
  }

}
