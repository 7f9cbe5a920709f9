/*
 * Titled, horizontally scrolling row of option chips with a button, inflated into itself through
 * data binding. init builds the layout, a horizontal layout manager, a 12 dp spacing decoration
 * and an OptionsAdapter2. The picker then passes data by writing the adapter's public fields. Taps
 * on the button go to a ViewClickListener built with this picker and code 5, and taps on rows are
 * wired in OptionViewHolder. setOptions reports its selection to the listener only if
 * setOptionsClickListener has already run.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.OptionPicker;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.OptionPickerListener;
import com.fsn.nds.databinding.ButtonListBinding;

import java.util.ArrayList;

public class OptionsPicker extends LinearLayout implements OptionPicker {

    /* model */
    public OptionsAdapter2 adapter;
    public OptionPickerListener listener;

    /* view */
    public ButtonListBinding binding;

    public final void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cart_v3_option_picker_view, this, true,
                DataBindingUtil.getDefaultComponent());
        // The third argument, false, means items run from left to right.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        /* create item decoration */
        int spacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics()
        );
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        /* create adapter */
        adapter = new OptionsAdapter2();
        binding.recyclerView.setAdapter(adapter);
        /* create click listener */
        binding.button.setOnClickListener(new ViewClickListener(this, 5));
    }

    /**
     * The adapter keeps the list passed in, not a copy, and the selection is redrawn before the
     * listener hears about it.
     */
    public final void setOptions(String selectedOption, ArrayList<String> options) {
        adapter.selectedOption = selectedOption;
        adapter.options = options;
        adapter.notifyDataSetChanged();
        // No callback is made when there is no selection or no listener yet.
        if (listener != null && selectedOption != null) {
            listener.onOptionSelected(selectedOption);
        }
    }

    /**
     * Setting a background doesn't notify the adapter, so rows already on screen change only when
     * they are bound again.
     */
    public void setItemBackgroundDrawableRes(@DrawableRes int backgroundDrawableRes) {
        adapter.backgroundRes = backgroundDrawableRes;
    }

    public void setItemForegroundDrawableRes(@DrawableRes int foregroundDrawableRes) {
        adapter.selectedBackgroundRes = foregroundDrawableRes;
    }

    public OptionsPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OptionsPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOptionsClickListener(OptionPickerListener listener) {
        this.listener = listener;
        adapter.listener = listener;
    }


    @Override
    public void setTitle(@Nullable String title) {
        binding.titleView.setText(title);
    }
}
