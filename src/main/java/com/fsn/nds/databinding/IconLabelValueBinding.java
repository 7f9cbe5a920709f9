/*
 * Binding for a row with an icon, a title, a subtitle and a value text. Unlike most bindings here
 * it is assembled by hand: inflate looks up the four views by id and wraps them in Impl, so no
 * variables or observers are involved.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fsn.nds.R;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconLabelValueBinding extends ViewDataBinding {

  public final MaterialTextView titleText;

  public final ImageView iconView;

  public final MaterialTextView subtitleText;

  public final MaterialTextView valueText;

  public IconLabelValueBinding(View _root, ImageView iconView, MaterialTextView titleText,
      MaterialTextView subtitleText, MaterialTextView valueText, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

    /** Inflates pdp_section_icon_label_value (PdpSectionAdapter rows); the views are bound by id, nothing is data-bound. */
    public static IconLabelValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters even when the view is not attached. Attaching goes
        // through addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.pdp_section_icon_label_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id must exist in the layout with the cast type, or the cast throws; an id that is
        // not found yields null for that field.
        return new Impl(root, (ImageView) root.findViewById(R.id.icon_view), (MaterialTextView) root.findViewById(R.id.title_text), (MaterialTextView) root.findViewById(R.id.subtitle_text), (MaterialTextView) root.findViewById(R.id.value_text));
    }

    /**
     * A view holder only: nothing is ever pending, the binding methods do nothing, and the views
     * keep whatever callers set on them.
     */
    private static final class Impl extends IconLabelValueBinding {
        Impl(View root, ImageView iconView, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView valueText) {
            // Passes a null binding component.
            super(root, iconView, titleText, subtitleText, valueText, null);
        }

        @Override
        public void executeBindings() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            // Returns false for every variable id and stores nothing.
            return false;
        }
    }
}
