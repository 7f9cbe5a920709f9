/*
 * Bottom-sheet dialog that lists sort options. onCreate applies the BottomSheetDialog style.
 * setupDialog inflates the list layout, binds rSortOption, reads the current choice from the
 * SELECTED_SORT_OPTION argument and attaches a SortOptionsAdapter whose listener is a
 * FragmentListenerDispatcher for this fragment. onDestroy releases the binding.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.modules.plp.SortOption;
import com.fsn.nds.app.modules.plp.adapter.SortOptionsAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SortOptionsFragment extends BottomSheetDialogFragment {

  /**
   * Created in setupDialog and used in onDestroy, so it is null until setupDialog has run.
   */
  public Unbinder unbinder;

  public interface OnSortOptionSelectedListener {
    void onSortOptionSelected(SortOption sortOption);
  }

  @BindView(R.id.r_sort_options)
  RecyclerView rSortOption;

  /**
   * Stays null when there are no arguments, and is passed to the adapter either way.
   */
  public SortOption selectedSortOption;

  public SortOptionsAdapter sortOptionsAdapter;

  public OnSortOptionSelectedListener sortOptionListener;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle must run before the dialog is created, which is why it is called in onCreate.
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
  }

  @Override public final void onDestroy() {
    // The binding is released before super.onDestroy; this requires setupDialog to have set the
    // unbinder.
    unbinder.unbind();
    super.onDestroy();
  }

  @Override
  public final void setupDialog(final Dialog dialog, final int style) {
    super.setupDialog(dialog, style);
    View contentView = View.inflate(getContext(), R.layout.layout_sort_option_item, null);
    dialog.setContentView(contentView);
    unbinder = ButterKnife.bind(this, contentView);

    if (getArguments() != null) {
      // A missing key yields null; a value of any other type fails the cast.
      selectedSortOption = (SortOption) getArguments().get("SELECTED_SORT_OPTION");
    }

    getContext();
    sortOptionsAdapter = new SortOptionsAdapter(selectedSortOption);
    // The adapter's listener is a dispatcher holding this fragment and index 18.
    sortOptionsAdapter.listener = new FragmentListenerDispatcher(this, 18);
    rSortOption.setLayoutManager(new LinearLayoutManager(getContext()));
    rSortOption.setAdapter(sortOptionsAdapter);
  }

}
