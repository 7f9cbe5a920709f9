/*
 * RecyclerView adapter for environment rows inflated from layout_environment_chooser_item. Each
 * new row's holder finds its views and attaches three listeners: a click listener on the whole
 * row, a text watcher on the editable base URL, and a checked-change listener on the analytics
 * checkbox. Each listener receives the holder, so its callbacks can reach the row and, through
 * getAdapter, this adapter.
 */
package com.fsn.nds.infrastructure.config.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.ui.hidden.checkout.subview.payment.CheckedChangeListener;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher;

public final class EnvironmentChooserAdapter extends RecyclerView.Adapter {

    /**
     * Non-static inner class, so each holder is tied to the adapter instance that created it.
     */
    public final class EnvironmentViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        public EnvironmentViewHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.txt_environment_name);
            TextView textView2 = (TextView) view.findViewById(R.id.txt_base_url);
            TextView textView3 = (EditText) view.findViewById(R.id.ed_base_url);
            CompoundButton checkBox = (CheckBox) view.findViewById(R.id.cb_enable_analytics);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_checked);
            view.setOnClickListener(new ClickDispatcher(this, 18));
            textView3.addTextChangedListener(new BaseUrlTextWatcher(this));
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 6));
        }

        /**
         * Returns the outer instance captured by this inner class; BaseUrlTextWatcher relies on it
         * to find the adapter.
         */
        EnvironmentChooserAdapter getAdapter() {
            return EnvironmentChooserAdapter.this;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EnvironmentViewHolder environmentViewHolder = (EnvironmentViewHolder) viewHolder;
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the item layout's parameters resolve against it.
        View root = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_environment_chooser_item,
                viewGroup, false);
        return new EnvironmentViewHolder(root);
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
