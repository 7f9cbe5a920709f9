/*
 * Holds the progress bar, loading text and footer layout of the list's loading footer, each looked
 * up once by id. It has no bind, so callers set their state directly through the public fields.
 */
package com.evleno.explore.view.holder;

import com.evleno.explore.R;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;


public final class LoadingFooterViewHolder extends RecyclerView.ViewHolder {

    public final ProgressBar progressBar;
    public final AppCompatTextView loadingText;
    public final View footerLayout;

    public LoadingFooterViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.progressBar);
        loadingText = itemView.findViewById(R.id.atvLoadingText);
        footerLayout = itemView.findViewById(R.id.footerLayout);
    }
}
