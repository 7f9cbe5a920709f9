/*
 * Binding that exposes a label view and a value view, and tracks no observable fields.
 */
package com.fsn.nds.databinding;

import com.fsn.nds.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelValueBinding extends ViewDataBinding {

  public final TextView labelView;

  public final TextView valueView;

  public LabelValueBinding(Object _bindingComponent, View _root, TextView labelView,
      TextView valueView) {
    super(_bindingComponent, _root, 0);
    this.labelView = labelView;
    this.valueView = valueView;
  }

    public static LabelValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates layout_select_size_option_item through DataBindingUtil. The binding registered
        // for that layout must be a LabelValueBinding, or the conversion of the returned value
        // fails.
        return DataBindingUtil.inflate(inflater, R.layout.layout_select_size_option_item, root, attachToRoot);
    }
}
