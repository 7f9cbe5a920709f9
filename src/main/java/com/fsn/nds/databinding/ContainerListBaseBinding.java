/*
 * Holds the eight views of a list container row and offers inflate, which builds them without
 * DataBindingUtil. It inflates the layout, finds each child by id and wraps them all in the
 * private Impl subclass. Impl answers every binding callback with a no-op or false, so callers set
 * text, icons and adapters directly on the public fields.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fsn.nds.R;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ContainerListBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView actionText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ContainerListBaseBinding(Object _bindingComponent, View _root, LinearLayout container,
      FrameLayout frameContainer, ImageView leftIcon, ImageView rightIcon, RecyclerView itemList,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView actionText) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.frameContainer = frameContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

    /** Inflates pdp_section_container_list (PdpSectionAdapter rows); the views are bound by id, nothing is data-bound. */
    public static ContainerListBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and the
        // view is added afterwards so the binding can be returned. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.pdp_section_container_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root itself must be a LinearLayout or the cast fails. Any id missing from the layout
        // leaves null in the matching field despite its @NonNull mark.
        return new Impl(root, (LinearLayout) root, (FrameLayout) root.findViewById(R.id.frame_container), (ImageView) root.findViewById(R.id.left_icon), (ImageView) root.findViewById(R.id.right_icon), (RecyclerView) root.findViewById(R.id.item_list), (MaterialTextView) root.findViewById(R.id.title_text), (MaterialTextView) root.findViewById(R.id.subtitle_text), (MaterialTextView) root.findViewById(R.id.action_text));
    }

    /**
     * Passes a null binding component to the base constructor. Each override is empty or returns
     * false, so this instance never reports pending bindings and accepts no variables.
     */
    private static final class Impl extends ContainerListBaseBinding {
        Impl(View root, LinearLayout container, FrameLayout frameContainer, ImageView leftIcon, ImageView rightIcon, RecyclerView itemList, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView actionText) {
            super(null, root, container, frameContainer, leftIcon, rightIcon, itemList, titleText, subtitleText, actionText);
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
            return false;
        }
    }
}
