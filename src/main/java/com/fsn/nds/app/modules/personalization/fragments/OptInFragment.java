/*
 * Screen that lists opt-in personalization fields in a RecyclerView and lets the user submit their
 * selections. onViewCreated wires everything together: it gets the OptInViewModel, builds a
 * SectionsAdapter with this fragment as its selection listener, and registers observers. These
 * observers push saved selections and items into the adapter, toggle the action button, reflect
 * loading and submit states, and finish on the result message. The adapter reports selection
 * changes back through onSelectionsChanged, which posts to pendingState whether proceeding is
 * allowed. The fragment is registered with the default EventBus while its view exists.
 */
package com.fsn.nds.app.modules.personalization.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.home.adapters.ActionClickListener;
import com.fsn.nds.app.modules.personalization.adapters.SectionsAdapter;
import com.fsn.nds.app.modules.personalization.model.PersonalizationField;
import com.fsn.nds.app.modules.personalization.viewmodels.OptInCallback;
import com.fsn.nds.app.modules.personalization.viewmodels.OptInViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.app.widgets.BaseView;
import com.fsn.nds.databinding.AdapterListBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OptInFragment extends BaseNdsFragment
    implements SectionsAdapter.SelectionListener {

    public static final int DEFAULT_STATE = 0;
  public AdapterListBinding binding;
  public OptInViewModel viewModel;
  public SectionsAdapter sectionsAdapter;
  public OptInRequestCallback callback;

  @Nullable
  @Override
  public Object getCurrentPage() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_opt_ins;
  }

  @Override
  public void inflateInto(
      @NonNull LayoutInflater inflater, BaseView baseView, int currentPosition) {
    // Inflated straight into the base view's content container; onViewCreated reads binding, so it
    // depends on this having run.
    binding = AdapterListBinding.inflate(inflater, baseView.getContentView(), true);
  }

  @Override
  public void onCreateContent(@NonNull LayoutInflater inflater,
      ViewGroup parent,
      Bundle savedInstanceState) {
    // Do nothing here
  }

  @Override
  public boolean hasToolbar() {
    return false;
  }

  @Override
  public boolean isHomeAsUpEnabled() {
    return true;
  }

  @Override
  public void onRetryAction() {
    // The loading state is set first so the observer shows the loading view, then the config is
    // requested again with an OptInCallback in mode 0.
    viewModel.loadingState.setValue(LoadingState.LOADING);
    OptInCallback optInCallback = new OptInCallback(viewModel, 0);
    viewModel.api.loadOptInConfig(optInCallback);
  }

  @Override
  public void onMenuItemClicked(MenuItem item) {
//    Nothing to do
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void onDestroyView() {
    // Matches the register in onViewCreated, so the bus holds no reference to this fragment once
    // its view is gone.
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
    viewModel = new ViewModelProvider(this).get(OptInViewModel.class);
    if (getActivity() != null) {
      requireToolbarHandler().attachToolbar(binding.toolbar);
      binding.toolbar.setNavigationIcon(R.drawable.ic_cross_thick);
    }
    sectionsAdapter = new SectionsAdapter(this);
    binding.setAdapter(sectionsAdapter);
    binding.actionButton.setOnClickListener(
        new ActionClickListener(
            this,
            22));
    RecyclerView recyclerView = binding.recyclerView;
    // 16 dp converted to pixels for the current density, for example 48 px at density 3.
    int bottomSpacing =
        (int)
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    recyclerView.addItemDecoration(new BottomSpacingDecoration(bottomSpacing));
    // savedOptions fills the adapter's selections in mode 0 and items replaces its list in mode 1;
    // only the items path redraws.
    viewModel.savedOptions.observe(getViewLifecycleOwner(), new AdapterObserver(sectionsAdapter,0));

    viewModel.items.observe(getViewLifecycleOwner(), new AdapterObserver(sectionsAdapter, 1));
    viewModel
        .pendingState
        .observe(
            getViewLifecycleOwner(), new ViewEventObserver(this, 0));
    viewModel
        .loadingState
        .observe(
            getViewLifecycleOwner(),
            new FragmentStateObserver(this, 0));
    FragmentActivity activity = getActivity();
    getChildFragmentManager();
    // Created before the submitState observer is registered, because mode 1 of
    // FragmentStateObserver calls into it.
    callback = new OptInRequestCallback(activity);
    viewModel
        .submitState
        .observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 1));
    viewModel.messageEvent.observe(getViewLifecycleOwner(),
        new FragmentStateObserver(this, 2));
  }

  @Override
  public void onSelectionsChanged(Map<String, Set<String>> selections) {
    // Proceeding is allowed only while every mandatory field has a selection
    HashMap fields = viewModel.fieldsByKey;
    // Example: fields {a required, b optional} with selections {b: {x}} give false at a; the loop
    // stops at the first required field that has no selection.
    boolean enabled = true;
    for (String key : (Set<String>) fields.keySet()) {
      PersonalizationField field = (PersonalizationField) fields.get(key);
      Set selected = (Set) selections.get(key);
      if (field.getInput().isRequired() && (selected == null || selected.isEmpty())) {
        enabled = false;
      } else {
        enabled = true;
      }
      if (!enabled) {
        break;
      }
    }
    // With no fields at all the result stays true; the Event wrapper lets ViewEventObserver enable
    // or disable the action button.
    viewModel.pendingState.setValue(new Event<>(enabled));
  }

  @Override
  public boolean forwardsActivityResult() {
    return false;
  }

  public int getMenuResId() {
    return 0;
  }

  /**
   * Adds bottomSpacing pixels under each item and nothing on the other sides.
   */
  public static final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int bottomSpacing;

     public BottomSpacingDecoration(int bottomSpacing) {
      this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(
        @NonNull Rect outRect,
        @NonNull View view,
        @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
      outRect.bottom = bottomSpacing;
    }
  }
}
