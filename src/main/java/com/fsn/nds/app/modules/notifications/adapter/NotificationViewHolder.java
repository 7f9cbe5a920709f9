/*
 * Holds one notification row's binding together with its own horizontal product carousel. The
 * constructor sets the row click listener, creates a CarouselAdapter from the owning adapter's
 * callback and actionHandler, and attaches it to the row's RecyclerView with a horizontal
 * LinearLayoutManager and a SpacingItemDecoration. NotificationAdapter.onBindViewHolder later
 * fills both the views and the carousel.
 */
package com.fsn.nds.app.modules.notifications.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.home.adapters.ActionClickListener;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.databinding.NotificationItemBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * View holder for a notification list item.
 */

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter;
    /**
     * Each holder has its own formatter, with a fixed English locale, so that day/month/year dates
     * read the same on every device.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    public final NotificationItemBinding binding;
    public final NotificationAdapter.CarouselAdapter productAdapter;


    public NotificationViewHolder(final NotificationAdapter adapter, final NotificationItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(new ActionClickListener(this, 5));

        // adapter.callback is captured now, so it must be set on the NotificationAdapter before
        // any holder is created.
        productAdapter = new NotificationAdapter.CarouselAdapter(itemView.getContext(), ProductListAdapter.LayoutType.HORIZONTAL, adapter.callback);
        productAdapter.tagFormatter = adapter.actionHandler;

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(productAdapter);
        // The decoration is added once per holder here; adding it on every bind would stack the
        // offsets.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration());
    }
}
