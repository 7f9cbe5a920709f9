/*
 * Base view holder that, on construction, binds the annotated view fields of each subclass to the
 * item view.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
