/*
 * Base for plain AppCompat dialogs that show a title, a vertical list and an optional action
 * button. It builds the same layout as the bottom-sheet base and differs in two ways: the created
 * adapter is kept in a public field, and the action button uses dispatch code 9. Subclasses supply
 * the title, the action text and the adapter.
 */
package com.fsn.nds.app.utils.activities.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher;

public abstract class RecyclerViewBaseDialogFragment<T extends RecyclerView.Adapter>
        extends AppCompatDialogFragment {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.txt_title)
    protected TextView txtTitle;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.btn_action)
    protected Button btnAction;

    /**
     * Holds the adapter from the latest onCreateView, so it is null until the view is first
     * created and is replaced whenever the view is created again.
     */
    public RecyclerView.Adapter adapter;

    public abstract String getTitle();

    /**
     * An empty or null value hides the action button. Called twice per view creation.
     */
    public abstract String getActionText();

    public abstract RecyclerView.Adapter createAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View lRootView = inflater.inflate(R.layout.layout_recycler_dialog, container);
        // The bound fields are null until this call, so it has to come before the visibility and
        // text setup.
        ButterKnife.bind(this, lRootView);

        if (TextUtils.isEmpty(getActionText())) {
            btnAction.setVisibility(View.GONE);
        } else {
            btnAction.setText(getActionText());
            btnAction.setVisibility(View.VISIBLE);
            // Code 9 marks this button as coming from this dialog class.
            btnAction.setOnClickListener(new ClickDispatcher(
                    this  , 9));
        }

        // An empty or null title hides the view instead of showing a blank line.
        if (TextUtils.isEmpty(getTitle())) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(getTitle());
            txtTitle.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        return lRootView;
    }

    /**
     * The binding wires img_close under the label for this method.
     */
    @OnClick
    public void close() {
        this.dismiss();
    }

}
