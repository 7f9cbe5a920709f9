/*
 * Builds a smaller coachmark popup from the variant1 layout and wires only its action text to an
 * ActionClickListener built with this popup and 24. As in the other coachmark popups, getting and
 * setting the background go to the inflated content view rather than to the window.
 */
package com.fsn.nds.app.modules.plp.follow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.adapters.ActionClickListener;

public final class CoachmarkPopupVariant1 extends PopupWindow {

  public static final int DEFAULT_POSITION = 0;

  public final View contentView;

  public CoachmarkPopupVariant1(Context context) {
    super(context);
    @SuppressLint("InflateParams")
    View contentView = LayoutInflater.from(context).inflate(R.layout.layout_coachmark_follow_brand_variant1, null);
    this.contentView = contentView;
    TextView actionTextView = contentView.findViewById(R.id.txt_action);
    setContentView(contentView);
    // The action text is a local here and is not kept as a field, so its content comes only from
    // the layout.
    actionTextView.setOnClickListener(new ActionClickListener(this, 24));
  }

  @Override
  public Drawable getBackground() {
    // contentView is unassigned during the superclass constructor, so calls made then use
    // PopupWindow's own background.
    if (contentView != null) {
      return contentView.getBackground();
    }
    return super.getBackground();
  }

  @Override
  public void setBackgroundDrawable(Drawable drawable) {
    // A drawable set while contentView is null is discarded.
    if (contentView != null) {
      contentView.setBackground(drawable);
    }
  }
}
