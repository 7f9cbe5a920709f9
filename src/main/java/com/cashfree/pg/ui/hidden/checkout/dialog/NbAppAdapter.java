/*
 * Lists net banking options as selectable rows, one PaymentOption per row. The options list is
 * filled and refiltered from outside, and selectedNick marks the chosen bank so a rebound row
 * shows the right radio state. Each bind attaches an OptionClickListener and records the holder in
 * boundHolders, which that listener walks to uncheck the other rows.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.HashSet;

public final class NbAppAdapter extends RecyclerView.Adapter {
    public final SelectionCallback listener;
    public final ArrayList<PaymentOption> options;
    /**
     * A set, so rebinding a recycled holder adds it only once; holders are never removed here.
     */
    public final HashSet<NbAppItem> boundHolders;
    public String selectedNick;
    public final CFTheme theme;

    public NbAppAdapter(CFTheme theme, SelectionCallback listener) {
        this.options = new ArrayList<>();
        this.boundHolders = new HashSet<>();
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        NbAppViewHolder myHolder = (NbAppViewHolder) holder;
        super.onViewDetachedFromWindow(myHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NbAppViewHolder HolderNB = (NbAppViewHolder) holder;

        // The icon URL is derived from the option's nick and handed to the click listener, which
        // reports it when the row is selected.
        String bankIconUrl = ImageUrlUtils.getUrlFromKey(options.get(position).getNick(), "128/");

        PaymentOption option = options.get(position);
        HolderNB.nameView.setText(option.getDisplay());
        HolderNB.logoView.loadUrl(bankIconUrl, R.drawable.cf_ic_bank_placeholder);

        // The checked state is set on every bind, both ways, so a recycled holder never keeps a
        // previous row's check.
        if (selectedNick != null && selectedNick.equals(options.get(position).getNick())) {
            HolderNB.radioButton.setChecked(true);
        } else {
            HolderNB.radioButton.setChecked(false);
        }

        // The position is fixed at bind time. Filtering calls notifyDataSetChanged, which rebinds
        // the row and replaces this listener.
        OptionClickListener listener1 = new OptionClickListener(this, position, HolderNB, bankIconUrl);
        HolderNB.container.setOnClickListener(listener1);

        boundHolders.add(HolderNB);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemNB =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.cf_dialog_item_nb_app, parent, false);

        // Inflating against the parent without attaching keeps the layout_* attributes of the item's root view.
        return new NbAppViewHolder(itemNB, theme);
    }
}
