package com.fsn.nds.app.widgets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fsn.nds.R;

public abstract class RangeInputWatcher implements TextWatcher {
  public final PriceRangeFilterView filterView;
  public final EditText inputField;

  public abstract int getLowerLimit();

  public abstract int getUpperLimit();

  /**
   * Invalid input moves the slider thumb back to the limit over 200 ms and shows the error
   * background. Valid input restores the normal background and cancels any toast.
   */
  public final void applyValidity(boolean valid) {
  View v = this.inputField;
  if(!valid) {
    // Every subclass is assumed to be a MinMaxTextWatcher, otherwise the cast throws.
    MinMaxTextWatcher minMaxTextWatcher = (MinMaxTextWatcher) this;
    switch(minMaxTextWatcher.mode) {
      case 0:
        PriceRangeFilterView priceRangeFilterView = minMaxTextWatcher.filterView2;
        priceRangeFilterView.seekBar.setSelectedMinValue(minMaxTextWatcher.getLowerLimit());
        break;
      default:
        PriceRangeFilterView priceRangeFilterView2 = minMaxTextWatcher.filterView2;
        priceRangeFilterView2.seekBar.setSelectedMaxValue(minMaxTextWatcher.getUpperLimit());
    }
    v.setBackgroundResource(R.drawable.filter_price_range_input_error_background);
  } else {
    v.setBackgroundResource(R.drawable.filter_price_range_input_background);
  }
  MinMaxTextWatcher test = (MinMaxTextWatcher) this;
  switch(test.mode) {
    case 0:
      PriceRangeFilterView priceRangeFilterView3 = test.filterView2;
      if(valid) {
        Toast t = priceRangeFilterView3.toast;
        if(t != null)
          t.cancel();
      }
      break;
    default:
      PriceRangeFilterView priceRangeFilterView4 = test.filterView2;
      if(valid) {
        Toast t2 = priceRangeFilterView4.toast;
        if(t2 != null)
          t2.cancel();
      }
  }
}

  @Override
  public final void afterTextChanged(Editable s) {
  // Empty text counts as invalid.
  if(s.toString().length() > 0) {
    int i = Integer.parseInt(s.toString());
    // Below the lower limit the field is only flagged. applyValidity moves the thumb back.
    if(i < this.getLowerLimit())
      this.applyValidity(false);
    else if(i > this.getUpperLimit()) {
      int upper = this.getUpperLimit();
      MinMaxTextWatcher test = (MinMaxTextWatcher) this;
      switch(test.mode) {
        case 0:
          test.filterView2.seekBar.setSelectedMinValue(upper);
          break;
        default:
          test.filterView2.seekBar.setSelectedMaxValue(upper);
      }
      this.applyValidity(false);
      String str;
      switch(test.mode) {
        case 0:
          str = "Min amount should be less than " + test.filterView2.getMax();
          break;
        default:
          str = "Max amount should be less than or equal to " + test.filterView2.getActualMax();
      }
      int i2 = PriceRangeFilterView.DEFAULT_VALUE;
      this.filterView.makeToast(str);
    } else {
      // Within range, the slider follows the typed value.
      MinMaxTextWatcher test = (MinMaxTextWatcher) this;
      switch(test.mode) {
        case 0:
          test.filterView2.seekBar.setSelectedMinValue(i);
          break;
        default:
          test.filterView2.seekBar.setSelectedMaxValue(i);
      }
      this.applyValidity(true);
    }
  } else {
    this.applyValidity(false);
  }
  // The cursor is always moved back to the end after each change.
  EditText v = this.inputField;
  int len = v.length();
  v.setSelection(len);
}

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
  String str = s.toString();
  if(!TextUtils.isEmpty(str)) {
    if(s.length() != start) {
      int u = this.getUpperLimit();
      return;
    }
    int i = Integer.parseInt(str);
    return;
  }
  int x = this.getUpperLimit();
}

  public RangeInputWatcher(PriceRangeFilterView filterView, EditText inputField) {
    this.filterView = filterView;
    this.inputField = inputField;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
