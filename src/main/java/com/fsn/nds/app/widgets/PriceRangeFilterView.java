/*
 * Price-range picker that keeps a two-thumb seek bar and a min and max text field in step.
 * initView inflates the layout, gives the seek bar thumb bitmaps and installs a seek listener,
 * plus a text watcher and focus listener per field, tagged 0 for min and 1 for max. Programmatic
 * setters update the seek bar, then write text through setMin or setMax, which detach the watcher
 * so the write does not echo back. The updating flag is true for the length of each programmatic
 * update.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.DialogToastUtils;
import com.github.guilhe.rangeseekbar.SeekBarRangedView;

public class PriceRangeFilterView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Ceiling for the seek bar; it is not assigned in this class, so it stays 0 unless a caller
     * sets it.
     */
    public int absoluteMax;
    /**
     * The uncapped maximum passed to setMaxValue, kept even when the seek bar is capped.
     */
    public int actualMax;
    public SeekBarRangedView seekBar;
    public EditText minEditText;
    public EditText maxEditText;
    public MinMaxTextWatcher minWatcher;
    public MinMaxTextWatcher maxWatcher;
    public Button applyButton;
    public TextView minTextView;
    public TextView maxTextView;
    public boolean updating;
    public Toast toast;

    public PriceRangeFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PriceRangeFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Drawables with no intrinsic size report -1, so each dimension falls back to 1 pixel, because
     * Bitmap.createBitmap rejects sizes below 1.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        width = width > 0 ? width : 1;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * The watcher is removed around setText so this write does not reach it, and the cursor is
     * moved to the end of the new text.
     */
    void setMax(String s) {
        maxEditText.removeTextChangedListener(maxWatcher);
        maxEditText.setText(s);
        maxEditText.setSelection(maxEditText.length());
        maxWatcher.applyValidity(true);
        maxEditText.addTextChangedListener(maxWatcher);
    }

    void setMin(String s) {
        minEditText.removeTextChangedListener(minWatcher);
        minEditText.setText(s);
        minEditText.setSelection(minEditText.length());
        minWatcher.applyValidity(true);
        minEditText.addTextChangedListener(minWatcher);
    }

    /**
     * Each watcher and focus listener gets the view and a 0 or 1 tag, so one class serves both
     * fields.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View root = inflater.inflate(R.layout.layout_price_range_filter, this, true);

        minEditText = root.findViewById(R.id.et_min);
        maxEditText = root.findViewById(R.id.et_max);
        maxTextView = root.findViewById(R.id.txt_max);
        minTextView = root.findViewById(R.id.txt_min);
        applyButton = root.findViewById(R.id.btn_apply);
        seekBar = root.findViewById(R.id.seekbar_price_range);
        seekBar.setThumbNormalImage(toBitmap(ContextCompat.getDrawable(context, R.drawable.ic_thumb_pink)));
        seekBar.setThumbPressedImage(toBitmap(ContextCompat.getDrawable(context, R.drawable.ic_thumb_pressed)));

        seekBar.setOnSeekBarRangedChangeListener(new PriceRangeSeekListener(this));
        minWatcher = new MinMaxTextWatcher(this, minEditText, 0);
        minEditText.addTextChangedListener(minWatcher);

        minEditText.setOnFocusChangeListener(new PriceRangeFocusListener(this, 0));
        maxWatcher = new MinMaxTextWatcher(this, maxEditText, 1);
        maxEditText.addTextChangedListener(maxWatcher);
        maxEditText.setOnFocusChangeListener(new PriceRangeFocusListener(this, 1));
    }

    /**
     * An empty field falls back to the seek bar's selected max. Otherwise the text is parsed, and
     * text that is not an integer makes parseInt throw.
     */
    public int getMax() {
        if (TextUtils.isEmpty(maxEditText.getText())) {
            return (int) seekBar.getSelectedMaxValue();
        }
        return Integer.parseInt(maxEditText.getText().toString());
    }

    /**
     * Example: absoluteMax 10000 and maxValue 25000 give a seek bar max of 10000, but the field
     * shows "25000" and both fields are limited to 5 characters.
     */
    public void setMaxValue(int maxValue) {
        updating = true;
        actualMax = maxValue;
        seekBar.setMaxValue(maxValue > absoluteMax ? absoluteMax : maxValue);
        setMax(String.valueOf(maxValue));
        maxEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(maxValue).length())});
        minEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(maxValue).length())});
        updating = false;
    }

    public void setMinValue(int minValue) {
        updating = true;
        seekBar.setMinValue(minValue);
        setMin(String.valueOf(minValue));
        updating = false;
    }

    /**
     * Only the seek bar is capped: 15000 with absoluteMax 10000 puts the thumb at 10000 while the
     * field reads "15000".
     */
    public void setSelectedMaxValue(int selectedMaxValue) {
        updating = true;
        seekBar.setSelectedMaxValue(selectedMaxValue > absoluteMax ? absoluteMax : selectedMaxValue);
        setMax(String.valueOf(selectedMaxValue));
        updating = false;

    }

    public void setSelectedMinValue(int selectedMinValue) {
        updating = true;
        seekBar.setSelectedMinValue(selectedMinValue);
        setMin(String.valueOf(selectedMinValue));
        updating = false;
    }

    /**
     * Static entry points for listener classes to write text without triggering the watchers.
     */
    public static void updateMin(PriceRangeFilterView view, String s) {
        view.setMin(s);
    }

    public static void updateMax(PriceRangeFilterView view, String s) {
        view.setMax(s);
    }

    public int getMaxAllowedPriceRange() {
        return actualMax;
    }

    /**
     * Unlike getMax, this reads only the seek bar, not the min field's text.
     */
    public int getMin() {
        return (int) seekBar.getSelectedMinValue();
    }


    public void setApplyClickListener(OnClickListener applyClickListener) {
        applyButton.setOnClickListener(applyClickListener);
    }

    /**
     * The toast is kept in a field so the last one shown stays reachable.
     */
    public final void makeToast(String text) {
        toast = DialogToastUtils.showCenteredToast(getContext(), text);
    }

    public int getActualMax() {
        return actualMax;
    }

    public int getActualMin() {
        return (int) seekBar.getMinValue();
    }
}
