/*
 * Routes actions from a profile text field to the screen callback, with behavior chosen by the
 * input type of the item the holder is bound to. For types 1 and 2, action 3 forwards the value
 * through onFieldChanged. Any other action with a non-null value resets the field and switches its
 * right text on only when the value passes that type's check. Types 4 and 5 forward on every
 * action, and type 3 forwards only non-null values.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.viewholder;

import androidx.annotation.Nullable;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.MyProfileCallback;
import com.fsn.nds.app.widgets.widget.input.InputActionListener;
import com.fsn.nds.databinding.EditTextLayoutBinding;

public final class ProfileInputListener implements InputActionListener {

    /**
     * Read again on every action, so the listener follows whichever item the holder currently
     * carries.
     */
    public final ProfileInputViewHolder holder;
    public final MyProfileCallback actions;
    public final EditTextLayoutBinding binding;

    public ProfileInputListener(ProfileInputViewHolder holder, MyProfileCallback actions, EditTextLayoutBinding binding) {
        this.holder = holder;
        this.actions = actions;
        this.binding = binding;
    }

    @Override
    public final void notifyAction(int actionType, @Nullable String value) {
        if (actions != null) {
            // A null item drops the action, so actions that arrive before an item is assigned do
            // nothing.
            if (holder.item != null) {
                // Action 3 submits the value; any other action re-validates the input
                switch (holder.item.getInputType()) {
                    case 1:
                        if (actionType == 3) {
                            actions.onFieldChanged(holder.item, value);
                        } else if (value != null) {
                            // Suffix and error are cleared on each edit before the check runs, so
                            // neither outlasts a change to the value.
                            holder.item.setSuffix(null);
                            binding.inputField.showError(null);
                            // A 10-character value gives true and a 9-character one gives false,
                            // so the right text turns on at exactly ten characters.
                            boolean isComplete = value.length() == 10;
                            binding.inputField.setRightTextActive(isComplete);
                        }
                        break;
                    case 2:
                        if (actionType == 3) {
                            actions.onFieldChanged(holder.item, value);
                        } else if (value != null) {
                            holder.item.setSuffix(null);
                            binding.inputField.showError(null);
                            boolean isComplete = AppUtils.isValidEmail(value);
                            binding.inputField.setRightTextActive(isComplete);
                        }
                        break;
                    case 4:
                    case 5:
                        // Forwards regardless of actionType, and value may be null here.
                        actions.onFieldChanged(holder.item, value);
                        break;

                    // Forwards on any action but skips null values; input types outside 1 to 5
                    // match no case and are ignored.
                    case 3:
                        if (value != null) {
                            actions.onFieldChanged(holder.item, value);
                        }
                        break;
                }
            }
        }
    }
}
