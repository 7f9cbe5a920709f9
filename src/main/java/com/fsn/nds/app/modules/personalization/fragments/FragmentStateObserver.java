/*
 * Observer used by OptInFragment for three LiveData streams, with size selecting the handling.
 * Mode 0 maps the config loading state onto the fragment's loading, content and error views. Mode
 * 1 maps the submit state onto the fragment's OptInRequestCallback. Any other mode handles the
 * message event sent after a submit: it turns the adapter's selected option ids into option
 * identifiers per field, pushes them as one analytics event, shows the message as a toast and
 * finishes the activity with RESULT_OK.
 */
package com.fsn.nds.app.modules.personalization.fragments;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.personalization.model.PersonalizationField;
import com.fsn.nds.app.modules.personalization.model.PersonalizationOption;
import com.fsn.nds.app.modules.personalization.viewmodels.OptInViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.DialogToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FragmentStateObserver implements Observer {
  public final int size;
  @NonNull
  public final OptInFragment owner;

    public FragmentStateObserver(OptInFragment owner, int size) {
      this.size = size;
      this.owner = owner;
  }

  @Override
  public void onChanged(Object value) {
    switch (size) {
      case 0:
        var loadingState =
            (LoadingState) value;
        // A null state is ignored, and enum values other than the three listed do nothing.
        if (loadingState != null) {
          switch (loadingState) {
            case LOADING:
              owner.showLoading();
              break;
            case LOADING_COMPLETE:
              owner.onComplete();
              break;
            case LOADING_FAILED:
              owner.showError(loadingState.getError());
              break;
            default:
              break;
          }
        }
        break;
      case 1:
        var state =
            (LoadingState) value;
        // owner.callback is assigned in onViewCreated before this mode's observer is registered,
        // so it is set when a state arrives.
        if (state != null) {
          switch (state) {
            case LOADING:
              owner.callback.onStart();
              break;
            case LOADING_COMPLETE:
              owner.callback.dismissLoading();
              break;
            case LOADING_FAILED:
              owner.callback.onError(state.getError());
              break;
            default:
              break;
          }
        }
        break;
      default:
        var event = (Event) value;
        // Marks the event handled, then reads its content as the toast message.
        event.handled = true;
        String message = (String) event.content;
        // With no attached activity nothing happens: no analytics, no toast and no finish.
        if (owner.getActivity() != null) {
          OptInViewModel viewModel = owner.viewModel;
          HashMap selections = owner.sectionsAdapter.selections;
          // Collects the identifiers of the selected options per field for analytics
          HashMap selectedIdentifiers = new HashMap<>();
          for (String key : (Set<String>) selections.keySet()) {
            Set selectedIds = (Set) selections.get(key);
            PersonalizationField field = (PersonalizationField) viewModel.fieldsByKey.get(key);
            // Fields missing from fieldsByKey or without input options are skipped, so their
            // selections are not reported.
            if (field != null && field.getInput() != null && field.getInput().getOptions() != null) {
              for (PersonalizationOption option :
                  (ArrayList<PersonalizationOption>) field.getInput().getOptions()) {
                // Example: selections {size: {a, b}} with options a→S, b→M, c→L yield {size: {S,
                // M}}; the first match creates the set and later matches add to it.
                if (selectedIds.contains(option.getId())) {
                  if (selectedIdentifiers.containsKey(key)) {
                    ((Set) selectedIdentifiers.get(key)).add(option.getIdentifier());
                    continue;
                  }
                  HashSet identifiers = new HashSet<>();
                  identifiers.add(option.getIdentifier());
                  selectedIdentifiers.put(key, identifiers);
                }
              }
            }
          }
          // When nothing matched, no event is pushed, but the toast and finish below still run.
          if (NDSApplication.getAppContext() != null && !selectedIdentifiers.isEmpty()) {
            Context context = NDSApplication.getAppContext();
            HashMap properties = new HashMap<>();
            CleverTapEvents.addCommonProperties(context, "", properties);
            for (String key : (Set<String>) selectedIdentifiers.keySet()) {
              Set identifiers = (Set) selectedIdentifiers.get(key);
              if (identifiers == null) {
                identifiers = new HashSet<>();
              }
              // Each field becomes one property holding its identifiers joined by commas, for
              // example "S,M"; the order follows the HashSet and is not fixed.
              properties.put(key, TextUtils.join(",", identifiers));
            }
            CleverTapEvents.pushEvent(context, "opt_in_data_submitted", properties);
          }
          DialogToastUtils.showShortToast(owner.getContext(), message);
          owner.getActivity().setResult(Activity.RESULT_OK);
          owner.getActivity().finish();
        }
    }
  }
}
