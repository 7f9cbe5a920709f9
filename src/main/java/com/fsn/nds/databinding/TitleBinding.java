/*
 * Declares two bindable strings, title and subtitle, with abstract setters that a subclass
 * implements, and no child views.
 */
package com.fsn.nds.databinding;

import android.view.View;

abstract public class TitleBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public String mTitle;

  public String mSubtitle;

  public TitleBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
