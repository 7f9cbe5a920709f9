/*
 * Binding that exposes a RecyclerView plus title and subtitle texts. LogoutScreenBinding is one
 * concrete subclass and maps its own views into these three fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class RecyclerTextBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final MaterialTextView subtitleText;

  public final MaterialTextView titleText;

  public RecyclerTextBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
      MaterialTextView titleText, MaterialTextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
