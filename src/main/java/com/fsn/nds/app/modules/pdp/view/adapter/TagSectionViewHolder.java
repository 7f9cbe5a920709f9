/*
 * Hosts a horizontal list of tags for one section. It creates a TagAdapter fed by the page's
 * ScrollHost, passes tag taps on to the section listener and spaces the tags with
 * EdgeSpacingDecoration.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.pdp.model.PdpSection;
import com.fsn.nds.app.utils.scroll.ScrollHost;
import com.fsn.nds.databinding.ListEmptyBinding;

public final class TagSectionViewHolder extends RecyclerView.ViewHolder {
    public PdpSection item;
    public static final int DEFAULT_POSITION = 0;
    public final ListEmptyBinding binding;
    public final TagAdapter adapter;

    public TagSectionViewHolder(@NonNull ListEmptyBinding binding, @NonNull ScrollHost host, @NonNull PdpSectionAdapter.OnItemActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = new TagAdapter(host);
        // A tag tap asks the page to open that tag (action 5, the tag under "bundle_tag").
        this.adapter.clickListener = tag -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_tag", tag);
            // The item field is read when the tap happens, so it holds whatever section was last
            // assigned, or null if none was.
            listener.onAction(5, item, bundle);
        };
        // Orientation 0 is horizontal, and false means the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(), 0, false);
        RecyclerView listRecycler = binding.listRecycler;
        listRecycler.setLayoutManager(layoutManager);
        listRecycler.setAdapter(this.adapter);
        listRecycler.addItemDecoration(new EdgeSpacingDecoration());
    }
}
