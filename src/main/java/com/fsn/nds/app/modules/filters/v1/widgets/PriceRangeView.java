/*
 * A price range filter widget. It inflates its layout into itself and draws an oval drawable into
 * a bitmap that the seek bar uses for both thumbs. It shows the seek bar's values in two disabled
 * labels prefixed with the currency symbol. Callers set the bounds with setMinValue/setMaxValue
 * and the thumbs with setSelectedMinValue/setSelectedMaxValue, and each of these raises the
 * updating flag for the length of the call. A RangeChangeListener writes thumb values back into
 * the labels through the static update methods, and it clicks the apply button only while updating
 * is false.
 */
package com.fsn.nds.app.modules.filters.v1.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fsn.nds.R;
import com.github.guilhe.rangeseekbar.SeekBarRangedView;

public class PriceRangeView extends LinearLayout {
    public String currencySymbol;
    public TextView etMax;
    public TextView etMin;
    public SeekBarRangedView seekBar;
    /**
     * True only inside the four value setters below; RangeChangeListener.b checks it and skips
     * clicking apply while it is set.
     */
    public boolean updating;
    public Button applyButton;
    public TextView txtMin;
    public TextView txtMax;

    public PriceRangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PriceRangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated views become children of this layout, so the lookups
        // below find them under the returned root.
        View view = inflater.inflate(R.layout.layout_price_range_filter_v2, this, true);

        etMin = view.findViewById(R.id.et_min);
        etMax = view.findViewById(R.id.et_max);
        txtMin = view.findViewById(R.id.txt_min);
        txtMax = view.findViewById(R.id.txt_max);
        applyButton = view.findViewById(R.id.btn_apply);
        seekBar = view.findViewById(R.id.seekbar_price_range);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_oval_black);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Bitmap.createBitmap rejects a zero or negative size, so a drawable with no intrinsic
        // size (reported as -1) gets a 1x1 bitmap; the drawable is then stretched to the canvas
        // bounds.
        final Bitmap theOval = Bitmap.createBitmap (intrinsicWidth > 0 ? intrinsicWidth : 1, intrinsicHeight > 0 ? intrinsicHeight : 1, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(theOval);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        seekBar.setThumbsImage(theOval);

        currencySymbol = "₹";
        // The min and max fields are display-only; their text comes only from setMin and setMax.
        etMin.setEnabled(false);
        etMax.setEnabled(false);
        // Registered last, once every view the listener touches has been looked up.
        seekBar.setOnSeekBarRangedChangeListener(new RangeChangeListener(this));
    }

    // Lets the seek bar listener reach the private setters.
    public static void updateMin(PriceRangeView view, String min) {
        view.setMin(min);
    }

    public static void updateMax(PriceRangeView view, String max) {
        view.setMax(max);
    }

    private void setMax(String max) {
        etMax.setText(getCurrencySymbol() + max);
    }

    private void setMin(String min) {
        etMin.setText(getCurrencySymbol() + min);
    }

    /**
     * Returns the bounds of the bar, not the thumb positions; the float is truncated, so 1299.9
     * becomes 1299.
     */
    public int getActualMax() {
        return (int) seekBar.getMaxValue();
    }

    public int getActualMin() {
        return (int) seekBar.getMinValue();
    }

    public String getCurrencySymbol() {
        return currencySymbol == null ? "" : currencySymbol;
    }

    /**
     * Returns the thumb position, truncated to int like the bounds.
     */
    public int getMax() {
        return (int) seekBar.getSelectedMaxValue();
    }

    public int getMin() {
        return (int) seekBar.getSelectedMinValue();
    }

    public void setApplyClickListener(OnClickListener clickListener) {
        applyButton.setOnClickListener(clickListener);
    }

    /**
     * Sets the upper bound and shows it twice: with the symbol in etMax (5000 becomes "₹5000") and
     * without it in txtMax.
     */
    public void setMaxValue(int maxValue) {
        updating = true;
        seekBar.setMaxValue(maxValue);
        setMax(String.valueOf(maxValue));
        txtMax.setText(String.valueOf(maxValue));
        updating = false;
    }

    public void setMinValue(int minValue) {
        updating = true;
        seekBar.setMinValue(minValue);
        setMin(String.valueOf(minValue));
        txtMin.setText(String.valueOf(minValue));
        updating = false;
    }

    /**
     * Moves only the upper thumb and etMax; txtMax keeps showing the bound.
     */
    public void setSelectedMaxValue(int maxValue) {
        updating = true;
        seekBar.setSelectedMaxValue(maxValue);
        setMax(String.valueOf(maxValue));
        updating = false;
    }

    public void setSelectedMinValue(int minValue) {
        updating = true;
        seekBar.setSelectedMinValue(minValue);
        setMin(String.valueOf(minValue));
        updating = false;
    }
}
