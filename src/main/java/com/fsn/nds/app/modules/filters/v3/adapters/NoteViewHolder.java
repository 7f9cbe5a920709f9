/*
 * Holds the single note text view of a row; it sets no click handler and keeps no adapter
 * reference.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class NoteViewHolder extends RecyclerView.ViewHolder {

    public final TextView noteView;

    public NoteViewHolder(final View itemView) {
        super(itemView);
        noteView = itemView.findViewById(R.id.tv_note);
    }
}
