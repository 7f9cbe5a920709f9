/*
 * A price range picker built from a ranged seek bar and disabled text fields that show the
 * selected min and max with a currency prefix. It also has labels for the range bounds and an
 * apply button. Every setter changes the seek bar first and then mirrors the value into text. Each
 * setter wraps its work in updatingRange so that PriceRangeListener does not click apply for
 * changes made in code. The listener is attached last in initView, after every view has been
 * found.
 */
package com.fsn.nds.app.modules.filters.v2.widgets;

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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fsn.nds.R;
import com.github.guilhe.rangeseekbar.SeekBarRangedView;

public class PriceRangeView extends LinearLayout {
  public TextView minInput;
  public TextView maxInput;
  public TextView minLabel;
  public TextView maxLabel;
  public SeekBarRangedView rangeSeekBar;
  public Button applyButton;
  
  public String currencySymbol;
  
  /**
   * True only while one of the four setters runs; PriceRangeListener.b reads it.
   */
  public boolean updatingRange;
  
  public PriceRangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    
    this.initView(context);
  }
  
  public PriceRangeView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    
    this.initView(context);
  }

  /**
   * Example: 500 moves the upper thumb to 500, and the max field reads the currency symbol
   * followed by 500.
   */
  public void setSelectedMaxValue(int value) {
    this.updatingRange = true;
    
    this.rangeSeekBar.setSelectedMaxValue(value);
    this.setMax(String.valueOf(value));
    
    this.updatingRange = false;
  }

  public void setSelectedMinValue(int value) {
    this.updatingRange = true;
    
    this.rangeSeekBar.setSelectedMinValue(value);
    this.setMin(String.valueOf(value));
    
    this.updatingRange = false;
  }

  /**
   * Changes the upper bound of the range and writes it to both the max field and the max label.
   */
  public void setMaxValue(int value) {
    this.updatingRange = true;
    
    this.rangeSeekBar.setMaxValue(value);
    this.setMax(String.valueOf(value));
    this.maxLabel.setText(String.valueOf(value));
    
    this.updatingRange = false;
  }

  public void setMinValue(int value) {
    this.updatingRange = true;
    
    this.rangeSeekBar.setMinValue(value);
    this.setMin(String.valueOf(value));
    this.minLabel.setText(String.valueOf(value));
    
    this.updatingRange = false;
  }

  public final void initView(Context context) {
    LayoutInflater.from(
      context
    ).inflate(
      R.layout.layout_price_range_filter_v2, this, true
    );

    this.minInput = findViewById(R.id.et_min);
    this.maxInput = findViewById(R.id.et_max);
    this.minLabel = findViewById(R.id.txt_min);
    this.maxLabel = findViewById(R.id.txt_max);
    this.applyButton = findViewById(R.id.btn_apply);
    this.rangeSeekBar = findViewById(R.id.seekbar_price_range);
    
    // Set custom thumb image
    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_oval_black);
    // Drawables without an intrinsic size report -1, and a bitmap needs a width and height of at
    // least 1.
    int width = Math.max(1, drawable.getIntrinsicWidth());
    int height = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    
    // The drawable is stretched to fill the bitmap used as both thumbs.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);

    this.rangeSeekBar.setThumbsImage(bitmap);
    
    this.currencySymbol = "\u20b9";
    
    // The fields are display only; their values come from the seek bar and the setters.
    this.minInput.setEnabled(false);
    this.maxInput.setEnabled(false);
    
    this.rangeSeekBar.setOnSeekBarRangedChangeListener(new PriceRangeListener(this));
  }

  public String getCurrencySymbol() {
    // A null symbol becomes an empty prefix.
    return this.currencySymbol == null ? "" : this.currencySymbol;
  }

  public int getActualMax() {
    // This returns the range bound, while getMax returns the selected value. The casts truncate
    // any fractional part.
    return (int) this.rangeSeekBar.getMaxValue();
  }

  public int getActualMin() {
    return (int) this.rangeSeekBar.getMinValue();
  }

  public int getMax() {
    return (int) this.rangeSeekBar.getSelectedMaxValue();
  }

  public int getMin() {
    return (int) this.rangeSeekBar.getSelectedMinValue();
  }
  
  private void setMax(String max) {
    this.maxInput.setText(this.getCurrencySymbol() + max);
  }
  
  private void setMin(String min) {
    this.minInput.setText(this.getCurrencySymbol() + min);
  }

  public void setApplyClickListener(View.OnClickListener listener) {
    this.applyButton.setOnClickListener(listener);
  }

  public final void enforceDistinctRange() {
    Context context = this.maxLabel.getContext();
    
    // Example: with both thumbs at 300 on a range of 0 to 1000, a toast is shown and the selection
    // resets to 0 to 1000, min first.
    if (this.getMin() == this.getMax()) {
      Toast.makeText(context, "Min and Max price cannot be same", Toast.LENGTH_SHORT).show();
      
      this.setSelectedMinValue((int) this.rangeSeekBar.getMinValue());
      this.setSelectedMaxValue((int) this.rangeSeekBar.getMaxValue());
    }
  }

  /**
   * Static helpers that let PriceRangeListener reach the private text setters.
   */
  public static void applyMaxText(PriceRangeView view, String maxText) {
    view.setMax(maxText);
  }

  public static void applyMinText(PriceRangeView view, String minText) {
    view.setMin(minText);
  }
}
