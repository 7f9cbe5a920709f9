/*
 * Renders a list of profile rows in a RecyclerView and picks each row's layout from the item's
 * component type. getItemViewType reads that type. onCreateViewHolder inflates an input-field or
 * action-button layout for it and passes the shared listener to the holder. onBindViewHolder then
 * copies the item's values onto the views. For input rows of type 1 or 2, the text comes from the
 * logged-in User instead of the item whenever the user has a value. The items list and the
 * listener are public fields with no setters here, and a null list shows no rows.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.InputLimitFilter;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileActionItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileInputItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.MyProfileCallback;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.viewholder.ProfileInputViewHolder;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.viewholder.ProfileItemViewHolder;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.widgets.widget.input.view.NFEdittext;
import com.fsn.nds.databinding.ButtonBinding;
import com.fsn.nds.databinding.EditTextLayoutBinding;

import java.util.List;

public final class MyProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list: every element is cast to ProfileItem, so any other element type throws
     * ClassCastException when its row is laid out.
     */
    @Nullable
    public List items;

    /**
     * Read only when a holder is created, so assigning a new listener later does not reach holders
     * that already exist.
     */
    public MyProfileCallback listener;
    /**
     * Created once from the first parent's context and reused for every later holder.
     */
    public LayoutInflater inflater;

    public MyProfileAdapter() {

        items = null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // viewType comes from the item's getComponentType(); only 1 and 2 are supported.
        switch (viewType) {
            // Input field row
            case 1: {
                EditTextLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.my_profile_layout_input_field_item,
                        parent, false, DataBindingUtil.getDefaultComponent());
                return new ProfileInputViewHolder(binding, this.listener);
            }
            // Footer action row
            case 2: {
                ButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.my_profile_layout_action_item,
                        parent, false, DataBindingUtil.getDefaultComponent());
                return new ProfileItemViewHolder(binding, this.listener);
            }
            default:
                // Any other component type crashes here, for example a ProfileItem that returns 3.
                throw new RuntimeException("Unsupported type: " + viewType);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        //Get the corresponding data item
        ProfileItem item = (ProfileItem) items.get(position);
        //Get the holders view type
        int viewType = holder.getItemViewType();


        // Switches on the holder's view type; the casts below depend on it matching the item at
        // this position, which getItemViewType provides.
        switch (viewType) {

            case 1: {
                ProfileInputViewHolder holder2 = (ProfileInputViewHolder) holder;
                ProfileInputItem item1 = (ProfileInputItem) item;
                // The holder keeps the bound item, so on a recycled holder it is replaced by the
                // current row's item.
                holder2.item = item1;
                EditTextLayoutBinding binding = holder2.binding;
                NFEdittext editText = binding.inputField;
                // Suppress change notifications while the field is being configured
                editText.notifyTextChanges = false;
                // Input type and filters are reset first because a recycled holder may still carry
                // the number type or length filter from an earlier row.
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                InputFilter[] filters = new InputFilter[0];
                editText.setFilters(filters);
                editText.setHintEnabled(true);
                editText.setHint1(item1.getHint1());
                editText.setHint2(item1.getHint2());
                editText.setPrefix(item1.getPrefix());
                editText.setText(item1.getText());
                editText.setRightText(item1.getRightText());
                // Starts from the item's verified flag; types 1 and 2 may replace this status
                // below.
                editText.updateStatus("Verified", item1.isVerified());
                editText.setRightDrawable(item1.getRightDrawable());
                // The item's suffix is what this row shows through showError.
                editText.showError(item1.getSuffix());
                // The logged-in user is looked up from the field's context; only types 1 and 2
                // read it.
                User user = User.getInstance(editText.getContext());
                // Missing or empty text turns the hint off, as with the prefix constructor's null
                // text; types 1 and 2 turn it back on when the user has a value.
                if (item1.getText() == null || item1.getText().length() < 1) {
                    editText.setHintEnabled(false);
                }

                // Per-type setup runs after the generic values, so it can replace the item's text
                // and verified status.
                switch (item1.getInputType()) {
                    case 1:
                        // Mobile number, prefilled from the logged-in user
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        editText.setActionType(2);
                        // A non-empty stored mobile number replaces the item's text and is shown
                        // as verified; otherwise the status is cleared, whatever item.isVerified()
                        // returned.
                        String mobileNumber = user.getMobileNumber();
                        if (!TextUtils.isEmpty(mobileNumber)) {
                            editText.setText(mobileNumber);
                            editText.updateStatus("Verified", true);
                            editText.setHintEnabled(true);
                        } else {
                            editText.updateStatus(null, false);
                        }
                        break;
                    case 2:
                        // E-mail, prefilled from the logged-in user
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        editText.setFilters(new InputFilter[0]);
                        editText.setActionType(2);
                        // Same rule as the mobile number, using the user's e-mail and with no
                        // length limit.
                        String email = user.getEmail();
                        if (!TextUtils.isEmpty(email)) {
                            editText.setText(email);
                            editText.updateStatus("Verified", true);
                            editText.setHintEnabled(true);
                        } else {
                            editText.updateStatus(null, false);
                        }
                        break;
                    // Type 3 adds InputLimitFilter(1) and drops focus; it keeps the text input
                    // type set by the reset above.
                    case 3:
                        editText.setFilters(new InputFilter[]{new InputLimitFilter(1)});
                        editText.clearFocus();
                        break;
                    // Types 4 and 5 are the only ones given action type 1; types 1, 2 and unlisted
                    // types get 2.
                    case 4:
                    case 5:
                        editText.setActionType(1);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        editText.setFilters(new InputFilter[0]);
                        break;
                    // Unlisted types, such as 0, get plain text input, no filters and action type
                    // 2.
                    default:
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        editText.setFilters(new InputFilter[0]);
                        editText.setActionType(2);
                        break;
                }
                // Notifications resume only after every setter above has run, so values written
                // during binding are not reported as changes.
                editText.notifyTextChanges = true;

                break;
            }
            case 2: {
                ProfileItemViewHolder holder2 = (ProfileItemViewHolder) holder;
                ProfileActionItem item2 = (ProfileActionItem) item;
                holder2.item = item2;
                ButtonBinding binding = holder2.binding;
                // Label and enabled state are copied at every bind, so a call to setEnabled shows
                // only once this row is bound again.
                binding.actionButton.setText(item2.getText());
                binding.actionButton.setEnabled(item2.isEnabled());
                break;

            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fails for elements that are not ProfileItem; the returned type must be 1 or 2, or
        // onCreateViewHolder throws.
        ProfileItem item = (ProfileItem) items.get(position);
        return item.getComponentType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is assigned.
        return items == null ? 0 : items.size();
    }
}
