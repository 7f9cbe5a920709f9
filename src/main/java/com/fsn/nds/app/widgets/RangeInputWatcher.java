/*
 * Checks a typed price against limits supplied by a subclass, moves the matching seek bar thumb,
 * and marks the field's background as valid or in error. afterTextChanged drives the flow: it
 * parses the text, compares it with getLowerLimit and getUpperLimit, updates the seek bar, and
 * then calls applyValidity. Every concrete method casts this to MinMaxTextWatcher and branches on
 * its mode, 0 for the minimum thumb and any other value for the maximum, so the subclass must be
 * MinMaxTextWatcher.
 */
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
   * When the input is invalid, the thumb is reset to the limit first: the lower limit for mode 0,
   * the upper limit otherwise. Then the error background is set. When the input is valid, the
   * normal background is restored and any shown toast is cancelled.
   */
  public final void applyValidity(boolean valid) {
  View v = this.inputField;
  if(!valid) {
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
  MinMaxTextWatcher watcher = (MinMaxTextWatcher) this;
  switch(watcher.mode) {
    case 0:
      PriceRangeFilterView priceRangeFilterView3 = watcher.filterView2;
      if(valid) {
        Toast toast = priceRangeFilterView3.toast;
        if(toast != null)
          toast.cancel();
      }
      break;
    default:
      PriceRangeFilterView priceRangeFilterView4 = watcher.filterView2;
      if(valid) {
        Toast toast = priceRangeFilterView4.toast;
        if(toast != null)
          toast.cancel();
      }
  }
}

  @Override
  public final void afterTextChanged(Editable s) {
  // Empty text is marked invalid without moving the thumb. Non-empty text has to parse as an int,
  // because Integer.parseInt throws otherwise.
  if(s.toString().length() > 0) {
    int enteredValue = Integer.parseInt(s.toString());
    if(enteredValue < this.getLowerLimit())
      this.applyValidity(false);
    else if(enteredValue > this.getUpperLimit()) {
      int upper = this.getUpperLimit();
      MinMaxTextWatcher watcher = (MinMaxTextWatcher) this;
      switch(watcher.mode) {
        case 0:
          watcher.filterView2.seekBar.setSelectedMinValue(upper);
          break;
        default:
          watcher.filterView2.seekBar.setSelectedMaxValue(upper);
      }
      this.applyValidity(false);
      String message;
      switch(watcher.mode) {
        case 0:
          message = "Min amount should be less than " + watcher.filterView2.getMax();
          break;
        default:
          message = "Max amount should be less than or equal to " + watcher.filterView2.getActualMax();
      }
      this.filterView.makeToast(message);
    } else {
      MinMaxTextWatcher watcher = (MinMaxTextWatcher) this;
      switch(watcher.mode) {
        case 0:
          watcher.filterView2.seekBar.setSelectedMinValue(enteredValue);
          break;
        default:
          watcher.filterView2.seekBar.setSelectedMaxValue(enteredValue);
      }
      this.applyValidity(true);
    }
  } else {
    this.applyValidity(false);
  }
  // The cursor is moved to the end of the text after every change.
  EditText v = this.inputField;
  int len = v.length();
  v.setSelection(len);
}

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
  String text = s.toString();
  if(!TextUtils.isEmpty(text)) {
    if(s.length() != start) {
      int upperLimit = this.getUpperLimit();
      return;
    }
    int enteredValue = Integer.parseInt(text);
    return;
  }
  int upperLimit = this.getUpperLimit();
}

  public RangeInputWatcher(PriceRangeFilterView filterView, EditText inputField) {
    this.filterView = filterView;
    this.inputField = inputField;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
