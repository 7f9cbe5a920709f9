/*
 * Holds typed references to a card's image, link icon, title and value views, which a subclass
 * constructor passes in along with the root. The 0 given to the base class means no observable
 * fields are tracked, matching LOCAL_FIELD_COUNT.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

abstract public class CardInfoBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final ImageView cardImg;

  public final AppCompatImageView cardLink;

  public final TextView cardTitle;

  public final TextView cardValue;

  public CardInfoBinding(Object _bindingComponent, View _root,
      ImageView cardImg, AppCompatImageView cardLink, TextView cardTitle, TextView cardValue) {
    super(_bindingComponent, _root, 0);
    this.cardImg = cardImg;
    this.cardLink = cardLink;
    this.cardTitle = cardTitle;
    this.cardValue = cardValue;
  }
}
