/*
 * Base bottom sheet that shows a title, a vertical list and an optional action button, with
 * subclasses supplying the texts, the adapter and a ready hook. onCreateView inflates the selector
 * layout, binds the views with ButterKnife and reads the chosen options from the arguments before
 * it builds the list, so createAdapter and onViewReady can already see selectedOptions and
 * selectedSortOption.
 */
package com.fsn.nds.app.utils.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.adapter.ActionClickListener;
import com.fsn.nds.app.objects.SpinnerAdapterWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public abstract class BottomSheetRecyclerBaseDialogFragment<T extends SpinnerAdapterWrapper, F extends RecyclerView.Adapter> extends BottomSheetDialogFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Parcelable list from the "SELECTED_OPTION_LIST" argument; it is null when there are no
     * arguments or that key is absent.
     */
    public ArrayList selectedOptions;
    @BindView(R.id.txt_title)
    protected TextView txtTitle;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.btn_action)
    protected Button btnAction;
    /**
     * Set only when the arguments contain "SELECTED_SORT_OPTION"; otherwise it stays null.
     */
    public SpinnerAdapterWrapper selectedSortOption;
    public RecyclerView.Adapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bottom_sheet_selector, container);
        // Binding must come before every use of txtTitle, recyclerView and btnAction below.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            selectedOptions = getArguments().getParcelableArrayList("SELECTED_OPTION_LIST");
            if (getArguments().containsKey("SELECTED_SORT_OPTION")) {
                selectedSortOption = getArguments().getParcelable("SELECTED_SORT_OPTION");
            }
        }
        // A null or empty action text hides the button; getActionText is called again for the
        // label, so it should return the same value each time.
        if (TextUtils.isEmpty(getActionText())) {
            btnAction.setVisibility(View.GONE);
        } else {
            btnAction.setText(getActionText());
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setOnClickListener(new ActionClickListener(3));
        }
        // The title follows the same rule: null or empty hides it.
        if (TextUtils.isEmpty(getTitleText())) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(getTitleText());
            txtTitle.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Runs last, after the layout manager and adapter are attached.
        onViewReady();
        return view;
    }

    public abstract RecyclerView.Adapter createAdapter();

    public abstract void onViewReady();

    public abstract String getTitleText();

    public abstract String getActionText();
}
