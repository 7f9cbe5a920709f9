/*
 * Toggles an option's selection when its row is clicked. It reads the holder's adapter position,
 * flips the membership of that option in the adapter's selected set, notifies the toggle listener,
 * and then sets the row's selected state to match.
 */
package com.fsn.nds.app.modules.authentication.profile.view;

import android.view.View;

import com.fsn.nds.app.modules.personalization.model.PersonalizationOption;

public final class TextItemClickListener implements View.OnClickListener {
    public final OptionsAdapter.TextItemViewHolder holder;

    public TextItemClickListener(OptionsAdapter.TextItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        boolean added;
        int pos = this.holder.getAdapterPosition();
        // A position of -1 or one past the list leaves the set untouched and shows the row as
        // unselected.
        if (pos <= -1 || pos >= this.holder.adapter.getItemCount()) {
            this.holder.adapter.getClass();
            added = false;
        } else {
            added = false;
            PersonalizationOption model = (PersonalizationOption) this.holder.adapter.options.get(pos);
            // With no selection set, nothing is toggled or reported and the row is shown as
            // unselected.
            if (this.holder.adapter.selected != null) {
                if (this.holder.adapter.selected.contains(model)) {
                    this.holder.adapter.selected.remove(model);
                } else {
                    added = true;
                    this.holder.adapter.selected.add(model);
                }
                this.holder.adapter.listener.onOptionToggled(this.holder.adapter.selected, model, added);
            }
        }
        this.holder.txtTitle.setSelected(added);
    }
}
